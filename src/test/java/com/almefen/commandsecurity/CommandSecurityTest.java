/*
 * Launches the server in a separate JVM for each scenario, inside a fresh temporary folder, writes
 * console lines to its stdin and checks the printed text and the files it leaves. The scenarios
 * cover the config written on first start, an op's level held at 0 until the right password, the
 * line added for an unknown player, and the warnings for an incomplete config.
 */
package com.almefen.commandsecurity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandSecurityTest {
	@TempDir
	Path carpeta;

	/**
	 * Returns only after the child exits: closing stdin ends its console loop, and stderr is
	 * merged into the returned text.
	 */
	private String servidor(String... lineas) throws Exception {
		Process proceso = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8", "-cp",
				System.getProperty("java.class.path"), "net.minecraft.server.Main").directory(carpeta.toFile())
				.redirectErrorStream(true).start();
		proceso.getOutputStream().write(String.join("\n", lineas).getBytes(StandardCharsets.UTF_8));
		proceso.getOutputStream().close();
		return new String(proceso.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private void config(String texto) throws Exception {
		Files.createDirectories(carpeta.resolve("config"));
		Files.writeString(carpeta.resolve("config/commandsecurity.txt"), texto);
	}

	@Test
	void primerInicioEscribeLaConfigSegunElModoEnLinea() throws Exception {
		servidor();
		assertTrue(Files.exists(carpeta.resolve("contrasenas_de_commandsecurity.txt")));
		Path config = carpeta.resolve("config/commandsecurity.txt");
		// With no server.properties, online mode counts as on, so the mod picks uuid;
		// online-mode=false gives nombre.
		assertEquals("idioma:es\nmodio:uuid", Files.readString(config));
		Files.delete(config);
		Files.writeString(carpeta.resolve("server.properties"), "online-mode=false");
		servidor();
		assertEquals("idioma:es\nmodio:nombre", Files.readString(config));
	}

	@Test
	void laContrasenaDaElNivelHastaQueSale() throws Exception {
		config("idioma:es\nmodio:nombre");
		Files.writeString(carpeta.resolve("contrasenas_de_commandsecurity.txt"), "\nSteve:abc");
		// Steve is op yet lists 0 on joining; a wrong password keeps 0, the right one gives 4, and
		// leaving then rejoining drops back to 0.
		assertEquals(List.of("Steve: 0", "[Steve] Contraseña incorrecto", "Steve: 0", "[Steve] Listo. Gracias", "Steve: 4", "Steve: 0"),
				servidor("op Steve", "join Steve", "list", "Steve /commandsecurity mal", "list", "Steve /commandsecurity abc",
						"list", "leave Steve", "join Steve", "list").lines().toList());
	}

	@Test
	void aQuienFaltaEnElArchivoSeLeDaSuLinea() throws Exception {
		// Under the first-start config the missing line is keyed by the stub's name-derived uuid,
		// and under modio:nombre by the name.
		assertTrue(servidor("join Alex", "Alex /commandsecurity abc").matches("(?s)\\[Alex] .*: [0-9a-f-]{36}:contrasena_predeterminado\n"));
		config("idioma:es\nmodio:nombre");
		assertTrue(servidor("join Alex", "Alex /commandsecurity abc").matches("(?s)\\[Alex] .*: Alex:contrasena_predeterminado\n"));
	}

	@Test
	void unaConfigIncompletaSeAnuncia() throws Exception {
		for (String[] caso : new String[][] { { "idioma:es\nmodio:otro", "No tiene un modio incorrecto" },
				{ "idioma:es", "No tiene modio." }, { "modio:uuid", "No tiene idioma." } }) {
			config(caso[0]);
			assertTrue(servidor().contains("CommandSecurity - Tu config de CommandSecurity " + caso[1]), caso[1]);
		}
	}
}
