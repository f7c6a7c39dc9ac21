// Stand-in for Forge's PlayerEvent and its login and logout events.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerEvent {
	private final Player jugador;

	public PlayerEvent(Player jugador) {
		this.jugador = jugador;
	}

	public Player getEntity() {
		return jugador;
	}

	public static class PlayerLoggedInEvent extends PlayerEvent {
		public PlayerLoggedInEvent(Player jugador) {
			super(jugador);
		}
	}

	public static class PlayerLoggedOutEvent extends PlayerEvent {
		public PlayerLoggedOutEvent(Player jugador) {
			super(jugador);
		}
	}
}
