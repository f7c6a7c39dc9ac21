// Stand-in for the Forge dedicated server: starts the mod, posts its events and takes console lines.
package net.minecraft.server.dedicated;

import com.almefen.commandsecurity.CommandSecurity;
import com.mojang.authlib.GameProfile;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class DedicatedServer extends MinecraftServer {
	private final Propiedades propiedades = new Propiedades();

	public static class Propiedades {
		public boolean onlineMode;
	}

	public Propiedades getProperties() {
		return propiedades;
	}

	/**
	 * Reads only online-mode from server.properties, defaulting to true as Minecraft does, and
	 * constructs the mod directly instead of through Forge's loader.
	 */
	public static void main(String[] args) throws Exception {
		new File("config").mkdirs();
		DedicatedServer servidor = new DedicatedServer();
		Properties archivo = new Properties();
		if (new File("server.properties").exists()) {
			try (FileInputStream entrada = new FileInputStream("server.properties")) {
				archivo.load(entrada);
			}
		}
		servidor.propiedades.onlineMode = Boolean.parseBoolean(archivo.getProperty("online-mode", "true"));
		new CommandSecurity(new FMLJavaModLoadingContext());
		MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(servidor));
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(servidor.comandos));

		Map<String, ServerPlayer> jugadores = new LinkedHashMap<>();
		BufferedReader consola = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Console lines act out players: op, join, leave, list and NAME /TEXT, while stop or end
		// of input ends the run.
		for (String linea; (linea = consola.readLine()) != null && !linea.equals("stop");) {
			String[] partes = linea.split(" ", 2);
			String resto = partes.length > 1 ? partes[1] : "";
			ServerPlayer jugador = jugadores.get(partes[0]);
			if (partes[0].equals("op")) {
				servidor.operadores.add(resto);
			} else if (partes[0].equals("join")) {
				jugador = new ServerPlayer(servidor, new GameProfile(UUID.nameUUIDFromBytes(resto.getBytes(StandardCharsets.UTF_8)), resto));
				jugadores.put(resto, jugador);
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(jugador));
			} else if (partes[0].equals("leave")) {
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(jugadores.remove(resto)));
			} else if (partes[0].equals("list")) {
				jugadores.forEach((nombre, j) -> System.out.println(nombre + ": " + j.createCommandSourceStack().permissionLevel));
			} else {
				// "NAME /TEXT": NAME types a command.
				try {
					servidor.comandos.execute(resto.substring(1), jugador.createCommandSourceStack());
				} catch (RuntimeException e) {
					System.out.println("[" + partes[0] + "] " + e);
				}
			}
		}
	}
}
