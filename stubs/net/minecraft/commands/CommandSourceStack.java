// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
	private final ServerPlayer jugador;
	public final int permissionLevel;

	public CommandSourceStack(ServerPlayer jugador, int permissionLevel) {
		this.jugador = jugador;
		this.permissionLevel = permissionLevel;
	}

	public ServerPlayer getPlayer() {
		return jugador;
	}

	/**
	 * Prints the name in brackets and the text to standard output instead of messaging the player.
	 */
	public void sendFailure(Component mensaje) {
		System.out.println("[" + jugador.getScoreboardName() + "] " + mensaje.getString());
	}
}
