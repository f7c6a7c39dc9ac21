package com.almefen.commandsecurity;

/**
 * Per-player flag deciding whether the operator permission level applies.
 */
public interface Nivel {
    void establecerNivel(boolean valor);

    boolean obtainirNivel();
}
