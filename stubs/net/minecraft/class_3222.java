// Stand-in for Minecraft's class_3222 (a server player): prints each chat message and keeps it.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_3222 {
    private final String name;
    public final List<String> chat = new CopyOnWriteArrayList<>();

    public class_3222(String name) {
        this.name = name;
    }

    /**
     * Minecraft sends this to the client.
     */
    public void method_43496(class_2561 message) {
        chat.add(message.string());
        System.out.println("[" + name + "'s chat] " + message.string());
    }
}
