/*
 * Starts the loopback script-builder HTTP server when the mod initializes, and registers a
 * listener that hands the started Minecraft server to PlatformHelper.
 */
package com.lanbenix.kubejsgui;

import com.lanbenix.kubejsgui.platform.PlatformHelper;
import com.lanbenix.kubejsgui.server.ScriptBuilderServer;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public final class KubeJsGui implements ModInitializer {
    @Override
    public void onInitialize() {
        try {
            ScriptBuilderServer.start();
        } catch (IOException e) {
            // onInitialize cannot declare IOException, so a failed bind, such as the port already
            // being taken, aborts startup as an unchecked exception.
            throw new UncheckedIOException(e);
        }
        ServerLifecycleEvents.SERVER_STARTED.register(PlatformHelper::setServer);
    }
}
