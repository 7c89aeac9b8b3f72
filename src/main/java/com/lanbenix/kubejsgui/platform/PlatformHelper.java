/*
 * Static holder for the game directory and the started Minecraft server, which getServer returns
 * as null until the server-started listener calls setServer.
 */
package com.lanbenix.kubejsgui.platform;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public final class PlatformHelper {
    /**
     * This is volatile because the HTTP server's thread reads the value that the listener writes
     * on another thread.
     */
    private static volatile MinecraftServer server;

    public static Path getGameDir() {
        return FabricLoader.getInstance().getGameDir();
    }

    public static MinecraftServer getServer() {
        return server;
    }

    public static void setServer(MinecraftServer started) {
        server = started;
    }
}
