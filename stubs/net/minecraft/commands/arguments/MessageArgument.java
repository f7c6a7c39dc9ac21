// Stand-in for Minecraft's MessageArgument.
package net.minecraft.commands.arguments;

public class MessageArgument {
	public static MessageArgument message() {
		return new MessageArgument();
	}
}
