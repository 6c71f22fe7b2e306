// Bukkit API stand-in.
package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();

    Spigot spigot();

    class Spigot {
        /**
         * Empty here; Spigot's delivers the component.
         */
        public void sendMessage(BaseComponent component) {
        }
    }
}
