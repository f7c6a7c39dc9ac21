// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.minecraft.commands.arguments.MessageArgument;

public class Commands {
	public static LiteralArgumentBuilder<CommandSourceStack> literal(String nombre) {
		return new LiteralArgumentBuilder<>(nombre);
	}

	/**
	 * Ignores the name and type, which Minecraft's builder keeps.
	 */
	public static RequiredArgumentBuilder<CommandSourceStack> argument(String nombre, MessageArgument tipo) {
		return new RequiredArgumentBuilder<>();
	}
}
