// Stand-in for Fabric API's ServerLifecycleEvents: SERVER_STARTED alone, which the host fires.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final Event SERVER_STARTED = new Event();

    public static final class Event {
        private final List<Consumer<MinecraftServer>> listeners = new ArrayList<>();

        public void register(Consumer<MinecraftServer> listener) {
            listeners.add(listener);
        }

        /**
         * fire has no counterpart in Fabric API, whose events are invoked through
         * invoker().onServerStarted(server) with a ServerStarted listener rather than a Consumer.
         * Here, listeners run in registration order on the caller's thread.
         */
        public void fire(MinecraftServer server) {
            listeners.forEach(listener -> listener.accept(server));
        }
    }
}
