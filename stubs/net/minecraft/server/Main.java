// Stand-in for the Forge server's launcher: Mixin's service and properties, and a class loader that applies the mod's mixins.
package net.minecraft.server;

import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Main extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	private static final Map<IPropertyKey, Object> propiedades = new HashMap<>();

	record Clave(String nombre) implements IPropertyKey {
	}

	/**
	 * Unlike Minecraft's Main, which parses command-line options and starts the server itself,
	 * this boots Mixin with the mod's config, builds a transformer from this service and calls
	 * DedicatedServer.main through the loader below.
	 */
	public static void main(String[] args) throws Exception {
		MixinBootstrap.init();
		Mixins.addConfiguration("commandsecurity.mixins.json");
		IMixinTransformer transformador = ((Main) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
		ClassLoader cargador = new ClassLoader(Main.class.getClassLoader()) {
			protected Class<?> loadClass(String nombre, boolean resolver) throws ClassNotFoundException {
				Class<?> clase = findLoadedClass(nombre);
				// Only classes under these packages are read from the class path, passed through
				// the Mixin transformer and defined here; the rest go to the parent loader.
				if (clase == null && nombre.matches("(net\\.minecraft|com\\.mojang|com\\.almefen)\\..*")) {
					byte[] bytes = transformador.transformClassBytes(nombre, nombre, leer(nombre));
					clase = defineClass(nombre, bytes, 0, bytes.length);
				}
				return clase != null ? clase : super.loadClass(nombre, resolver);
			}
		};
		cargador.loadClass("net.minecraft.server.dedicated.DedicatedServer").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	static byte[] leer(String nombre) throws ClassNotFoundException {
		try (InputStream entrada = Main.class.getClassLoader().getResourceAsStream(nombre.replace('.', '/') + ".class")) {
			return entrada.readAllBytes();
		} catch (Exception e) {
			throw new ClassNotFoundException(nombre, e);
		}
	}

	public String getName() {
		return "ForgeServerStandIn";
	}

	public boolean isValid() {
		return true;
	}

	public MixinEnvironment.Phase getInitialPhase() {
		return MixinEnvironment.Phase.DEFAULT;
	}

	public IClassProvider getClassProvider() {
		return this;
	}

	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	public IClassTracker getClassTracker() {
		return null;
	}

	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	public InputStream getResourceAsStream(String nombre) {
		return Main.class.getClassLoader().getResourceAsStream(nombre);
	}

	public URL[] getClassPath() {
		return new URL[0];
	}

	public Class<?> findClass(String nombre) throws ClassNotFoundException {
		return findClass(nombre, true);
	}

	public Class<?> findClass(String nombre, boolean iniciar) throws ClassNotFoundException {
		return Class.forName(nombre, iniciar, Main.class.getClassLoader());
	}

	public Class<?> findAgentClass(String nombre, boolean iniciar) throws ClassNotFoundException {
		return findClass(nombre, iniciar);
	}

	public ClassNode getClassNode(String nombre) throws ClassNotFoundException {
		return getClassNode(nombre, true, 0);
	}

	public ClassNode getClassNode(String nombre, boolean transformar) throws ClassNotFoundException {
		return getClassNode(nombre, transformar, 0);
	}

	public ClassNode getClassNode(String nombre, boolean transformar, int opciones) throws ClassNotFoundException {
		ClassNode nodo = new ClassNode();
		new ClassReader(leer(nombre)).accept(nodo, opciones);
		return nodo;
	}

	public IPropertyKey resolveKey(String nombre) {
		return new Clave(nombre);
	}

	public <T> T getProperty(IPropertyKey clave) {
		return getProperty(clave, null);
	}

	public void setProperty(IPropertyKey clave, Object valor) {
		propiedades.put(clave, valor);
	}

	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey clave, T predeterminado) {
		return (T) propiedades.getOrDefault(clave, predeterminado);
	}

	public String getPropertyString(IPropertyKey clave, String predeterminado) {
		return Objects.toString(propiedades.get(clave), predeterminado);
	}
}
