// Stand-in for Minecraft's server.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;

public class MinecraftServer {
	public final Set<String> operadores = new HashSet<>();
	public final CommandDispatcher<CommandSourceStack> comandos = new CommandDispatcher<>();

	/**
	 * Every op gets 4 and is matched by name, ignoring the per-op level in Minecraft's ops list.
	 */
	public int getProfilePermissions(GameProfile perfil) {
		return operadores.contains(perfil.name()) ? 4 : 0;
	}
}
