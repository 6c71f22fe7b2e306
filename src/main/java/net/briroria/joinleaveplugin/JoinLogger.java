/*
 * On enable, copies the bundled config if absent, registers a listener, and makes one object both
 * executor and tab completer of joinlogger.
 */
package net.briroria.joinleaveplugin;

import org.bukkit.plugin.java.JavaPlugin;

public class JoinLogger extends JavaPlugin {
    @Override
    public void onEnable() {
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new JoinLoggerListener(this), this);
        JoinLoggerConfigCmd cmd = new JoinLoggerConfigCmd(this);
        getCommand("joinlogger").setExecutor(cmd);
        getCommand("joinlogger").setTabCompleter(cmd);
    }
}
