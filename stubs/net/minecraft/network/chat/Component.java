// Stand-in for Minecraft's chat Component.
package net.minecraft.network.chat;

public record Component(String getString) {
	public static Component literal(String texto) {
		return new Component(texto);
	}
}
