// Stand-in for Minecraft's server: runs tasks at once and holds the players online.
package net.minecraft.server;

import java.util.List;

import net.minecraft.class_3222;
import net.minecraft.class_3324;

public record MinecraftServer(List<class_3222> players) {
    /**
     * Off the server thread, Minecraft queues it instead.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public class_3324 method_3760() {
        return new class_3324(players);
    }
}
