// Stand-in for the host: as Fabric Loader does, creates the main entrypoint of fabric.mod.json and
// calls onInitialize(), then starts a server with the players named by the arguments.
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.Arrays;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_3222;

public final class Main {
    public static void main(String[] args) throws Exception {
        // Fabric Loader runs every main entrypoint, not just the first.
        String entrypoint = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
        ServerLifecycleEvents.SERVER_STARTED.fire(new MinecraftServer(Arrays.stream(args).map(class_3222::new).toList()));
    }
}
