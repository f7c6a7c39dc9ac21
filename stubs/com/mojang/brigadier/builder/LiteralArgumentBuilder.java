// Stand-in for brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> {
	public final String literal;
	public RequiredArgumentBuilder<S> argumento;

	public LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	/**
	 * Keeps one argument, replacing any earlier; brigadier keeps every child.
	 */
	public LiteralArgumentBuilder<S> then(RequiredArgumentBuilder<S> argumento) {
		this.argumento = argumento;
		return this;
	}
}
