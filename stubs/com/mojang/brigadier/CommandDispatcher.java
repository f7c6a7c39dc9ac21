// Stand-in for brigadier's CommandDispatcher, for a literal then one argument that takes the rest of the line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> literales = new HashMap<>();

	public void register(LiteralArgumentBuilder<S> comando) {
		literales.put(comando.literal, comando);
	}

	public int execute(String entrada, S fuente) {
		String[] partes = entrada.split(" ", 2);
		LiteralArgumentBuilder<S> comando = literales.get(partes[0]);
		if (comando == null || partes.length < 2 || partes[1].isEmpty()) {
			throw new IllegalArgumentException("Unknown or incomplete command: " + entrada);
		}
		return comando.argumento.comando.run(new CommandContext<>(fuente, entrada));
	}
}
