// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public MinecraftServer server;

	public ServerPlayer(MinecraftServer server, GameProfile perfil) {
		super(perfil);
		this.server = server;
	}

	protected int getPermissionLevel() {
		return server.getProfilePermissions(getGameProfile());
	}

	/**
	 * Holds only the player and level; Minecraft's also sets position, world and name.
	 */
	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, getPermissionLevel());
	}
}
