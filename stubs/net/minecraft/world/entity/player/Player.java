// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

public class Player {
	private final GameProfile perfil;

	public Player(GameProfile perfil) {
		this.perfil = perfil;
	}

	public GameProfile getGameProfile() {
		return perfil;
	}

	public String getStringUUID() {
		return perfil.id().toString();
	}

	public String getScoreboardName() {
		return perfil.name();
	}
}
