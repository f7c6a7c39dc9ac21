/*
 * Adds a boolean flag to each ServerPlayer and replaces getPermissionLevel, so that it reports the
 * server's profile-based level only while the flag is set and 0 otherwise. The flag starts false
 * and is changed only through the Nivel methods.
 */
package com.almefen.commandsecurity.sm;

import com.almefen.commandsecurity.Nivel;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.InvocationTargetException;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ServerPlayer.class)
public class ServerPlayerSM implements Nivel {

    @Shadow
    public MinecraftServer server;

    /**
     * Finds the public getGameProfile by reflection on the runtime class; on any lookup or call
     * failure it prints the trace and returns null.
     */
    public GameProfile game_profile() {
        try {
            return (GameProfile) this.getClass()
                    .getMethod("getGameProfile")
                    .invoke(this);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @reason Para Gestar el nivel por el Jugador no por global
     */
    @Overwrite
    protected int getPermissionLevel() {
        // With the flag false the player gets 0 even if listed as operator.
        return obtainirNivel() ? this.server.getProfilePermissions(game_profile()) : 0;
    }

    /**
     * Starts false, so a player has no permission level until the password is entered.
     */
    public boolean tiene_nivel = false;

    @Override
    public void establecerNivel(boolean valor) {
        tiene_nivel = valor;

    }

    @Override
    public boolean obtainirNivel() {
        return tiene_nivel;
    }

}
