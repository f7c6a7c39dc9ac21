// Stand-in for brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

/**
 * Holds no name or argument type, unlike brigadier's.
 */
public class RequiredArgumentBuilder<S> {
	public Command<S> comando;

	public RequiredArgumentBuilder<S> executes(Command<S> comando) {
		this.comando = comando;
		return this;
	}
}
