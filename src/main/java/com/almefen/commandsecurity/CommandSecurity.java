/*
 * Gates each player's operator permission level behind a password kept per player. The constructor
 * makes sure the password file exists, registers this object's event handlers and fills the
 * Spanish message table. When a dedicated server starts, the config file is either written with
 * defaults based on online mode or read to set the language and whether players are keyed by UUID
 * or by name. Every login and logout clears the player's flag through Nivel, and the registered
 * command sets the flag when the typed word matches that player's stored password. The static
 * fields carry this shared state between the handlers.
 */
package com.almefen.commandsecurity;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(CommandSecurity.MODID)
public class CommandSecurity {
	// Define mod id in a common place for everything to reference
	public static final String MODID = "commandsecurity";
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Resolved against the working directory; each line is "key:password", where the key is a UUID
	 * or a scoreboard name depending on modio_uuid.
	 */
	public static File archivo_contrasena = new File("contrasenas_de_" + MODID + ".txt");

	/**
	 * True looks up password lines by player UUID, false by scoreboard name.
	 */
	public static boolean modio_uuid = true;

	/**
	 * Message tables keyed first by language code, then by message key; only "es" is filled, in
	 * the constructor.
	 */
	public static HashMap<String, HashMap<String, String>> idiomas = new HashMap<String, HashMap<String, String>>();

	/**
	 * Picks the table in idiomas; replaced by the config's "idioma" value at server start.
	 */
	public static String idioma = "es";

	public CommandSecurity(FMLJavaModLoadingContext context) {
		try {
			// createNewFile returns false and leaves an existing file untouched, so stored
			// passwords survive restarts.
			archivo_contrasena.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Without this the @SubscribeEvent instance methods below would receive no events.
		MinecraftForge.EVENT_BUS.register(this);

		HashMap<String, String> espanol = new HashMap<String, String>();

		espanol.put("modio_incorrecto",
				"Tu config de CommandSecurity No tiene un modio incorrecto. Solo accepta uuid o nombre");
		espanol.put("no_tiene_modio", "Tu config de CommandSecurity No tiene modio.");
		espanol.put("jugador_no_nivel", "El Jugador no es un com.almefen.commandsecurity.Nivel");
		espanol.put("contrasena_incorrecto", "Contraseña incorrecto");
		espanol.put("no_uuid",
				"El archivo contrasenas_de_"
						+ MODID
						+ ".txt no tiene tu uuid. Si eres el admin Añadir contrasenas_de_"
						+ MODID
						+ ".txt en la carpeta de tu servidor y  Añades una línea con tu uuid y : y la contraseña. Cambinar la contraseña y Añades esta línea: ");
		espanol.put("no_nombre",
				"El archivo contrasenas_de_"
						+ MODID
						+ ".txt no tiene tu nombre de usario. Si eres el admin Añadir contrasenas_de_"
						+ MODID
						+ ".txt en la carpeta de tu servidor y  Añades una línea con tu uuid y : y la contraseña. Cambinar la contraseña y Añades esta línea: ");
		idiomas.put("es", espanol);
	}

	@SubscribeEvent
	public void onServerStarting(ServerStartingEvent event) {
		File archivo_config = new File("config/" + MODID + ".txt");
		try {
			// Only a dedicated server reads or writes the config; on any other server the defaults
			// stay.
			if (event.getServer() instanceof DedicatedServer servidor) {
				boolean modio_se_creo = archivo_config.createNewFile();

				// A freshly created file is not read back this start, so the offline-mode case
				// sets name keying here directly.
				if (modio_se_creo) {
					FileWriter escribidor = new FileWriter(archivo_config);
					escribidor.append("idioma:es\n");
					if (servidor.getProperties().onlineMode) {
						escribidor.append("modio:uuid");
					} else {
						escribidor.append("modio:nombre");
						modio_uuid = false;
					}
					escribidor.close();
				} else {
					// The config already existed, so parse it in the same "key:value" form as the
					// password file.
					URI uri = archivo_config.toURI();
					Map<String, String> mapa = new HashMap<String, String>();

					try (Stream<String> stream = Files.lines(Paths.get(uri), StandardCharsets.UTF_8)) {
						stream.forEach(s -> {
							// A line with no value is skipped. The key is the text before the first
							// colon and the value the text up to the next, e.g. "modio:uuid". A
							// later duplicate key replaces an earlier one.
							if (s.split(":").length > 1) {
								mapa.put(s.split(":")[0], s.split(":")[1]);
							}
						});
					} catch (IOException e) {
						e.printStackTrace();
					}

					if (mapa.containsKey("idioma")) {
						idioma = mapa.get("idioma");
					} else {
						LOGGER.error("Tu config de CommandSecurity No tiene idioma.");
					}

					if (mapa.containsKey("modio")) {
						String string_modio = mapa.get("modio");
						if (string_modio.equals("uuid")) {
							modio_uuid = true;
						} else {
							if (string_modio.equals("nombre")) {
								modio_uuid = false;
							} else {

								// Any other value leaves modio_uuid at whatever it held before.
								LOGGER.error(obtainirString("modio_incorrecto"));
							}
						}
					} else {
						LOGGER.error(obtainirString("no_tiene_modio"));
					}
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SubscribeEvent
	public void playerLogOut(PlayerEvent.PlayerLoggedOutEvent event) {

		// Clearing the flag on logout and again on login means the password must be entered every
		// session.
		if (event.getEntity() instanceof Nivel jugador) {
			jugador.establecerNivel(false);

		} else {
			LOGGER.error(obtainirString("jugador_no_nivel"));
		}
	}

	@SubscribeEvent
	public void playerLogIn(PlayerEvent.PlayerLoggedInEvent event) {

		if (event.getEntity() instanceof Nivel jugador) {
			jugador.establecerNivel(false);

		} else {
			LOGGER.error(obtainirString("jugador_no_nivel"));
		}
	}

	@SubscribeEvent
	public void commandEvent(RegisterCommandsEvent event) {

		// Registers "/commandsecurity <contraseña>"; the message argument takes the rest of the
		// line.
		event.getDispatcher()
				.register(Commands.literal(MODID)
						.then(Commands.argument("contraseña", MessageArgument.message())
								.executes(contexto -> entrarContrasena(contexto))));
	}

	/**
	 * A null password means obtainirContrasena already told the player the entry is missing. The
	 * match compares only the second space-separated word of the raw input, e.g. "commandsecurity
	 * abc" compares "abc". Always returns 0.
	 */
	public int entrarContrasena(CommandContext<CommandSourceStack> contexto) {
		// The file is reread on every use, so edits to it apply without a restart.
		String contrasena = obtainirContrasena(contexto, getFileContents());
		if (contrasena != null) {
			if (contexto.getInput().split(" ")[1].equals(contrasena)) {
				if (contexto.getSource().getPlayer() instanceof Nivel jugador) {
					jugador.establecerNivel(true);
					contexto.getSource().sendFailure(Component.literal("Listo. Gracias"));
				} else {
					contexto.getSource().sendFailure(Component.literal(obtainirString("jugador_no_nivel")));
				}
			} else {
				contexto.getSource().sendFailure(Component.literal(obtainirString("contrasena_incorrecto")));
			}
		}
		return 0;

	}

	/**
	 * Returns the stored password for the caller's UUID or name. When there is none, it sends a
	 * message ending in a sample line "<key>:contrasena_predeterminado" for the admin to add, and
	 * returns null.
	 */
	public String obtainirContrasena(CommandContext<CommandSourceStack> contexto, Map<String, String> lineas) {
		if (modio_uuid) {
			String uuid = contexto.getSource().getPlayer().getStringUUID();
			if (lineas.containsKey(uuid)) {
				return lineas.get(uuid);
			} else {
				contexto.getSource().sendFailure(
						Component.literal(obtainirString("no_uuid") + uuid + ":contrasena_predeterminado"));

				return null;
			}
		} else {
			String nombre = contexto.getSource().getPlayer().getScoreboardName();
			if (lineas.containsKey(nombre)) {
				return lineas.get(nombre);
			} else {
				contexto.getSource()
						.sendFailure(Component.literal(obtainirString("no_nombre") + nombre + ":contrasena_predeterminado"));
				return null;
			}
		}

	}

	/**
	 * A line with no value after its first colon is skipped, e.g. "abc:" splits to one part;
	 * "a:b:c" stores a→b. If the file cannot be opened the map is empty, so every lookup fails.
	 */
	public static Map<String, String> getFileContents() {
		URI uri = archivo_contrasena.toURI();
		Map<String, String> mapa = new HashMap<String, String>();

		try (Stream<String> stream = Files.lines(Paths.get(uri), StandardCharsets.UTF_8)) {
			stream.forEach(s -> {
				if (s.split(":").length > 1) {
					mapa.put(s.split(":")[0], s.split(":")[1]);
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mapa;
	}

	/**
	 * Looks the key up in the table of the current language.
	 */
	public String obtainirString(String lleve) {
		return idiomas.get(idioma).get(lleve);
	}

}
