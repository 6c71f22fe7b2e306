/*
 * Handles the plugin's config command for players. "reload" or "rl" restores a missing config.yml
 * from defaults and rereads it. "get" or "grep" prints a summary of the join, leave and firework
 * settings, rendered the way the listener would use them. Each action has its own permission, and
 * tab completion offers the four argument words only to senders holding either permission. Both
 * classes read the live config from the shared JoinLogger instance, so a reload here changes what
 * the listener reads on the next join or quit event.
 */
package net.briroria.joinleaveplugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JoinLoggerConfigCmd implements CommandExecutor, TabCompleter {
    /**
     * Plugin instance whose getConfig() is the configuration this command reloads and reads; it is
     * set once in the constructor.
     */
    private JoinLogger main;

    public JoinLoggerConfigCmd(JoinLogger main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Console and command-block senders fall through to return false, which Bukkit treats as a
        // usage error and answers with the command's usage text.
        if (sender instanceof Player) {
            // Only a single argument is handled; with none or with two or more, the method returns
            // false.
            if (args.length == 1) {
                String arg = args[0];
                if (arg.equalsIgnoreCase("rl") || arg.equalsIgnoreCase("reload")) {
                    if (sender.hasPermission("JoinLogger.admin.config.reload")) {
                        // saveDefaultConfig writes the bundled config.yml only when no file
                        // exists, so a deleted file is restored before reloadConfig rereads it
                        // from disk.
                        main.saveDefaultConfig();
                        main.reloadConfig();
                        sender.sendMessage(ChatColor.GREEN + "Successfully reloaded the config!");
                        return true;
                    }
                    // After the denial, execution continues to the get check below, which cannot
                    // match "rl" or "reload", so the method ends at return false.
                    sender.sendMessage(ChatColor.RED + "You don't have access");
                }
                if (arg.equalsIgnoreCase("get") || arg.equalsIgnoreCase("grep")) {
                    if (sender.hasPermission("JoinLogger.admin.config.getConfig")) {
                        sender.sendMessage("# <----------------------------------> #");
                        sender.sendMessage("# <            JoinLogger config file           > #");
                        sender.sendMessage("# <----------------------------------> #");
                        TextComponent discordLink = new TextComponent("# <   Our discord chat.example/invite     > #");
                        discordLink.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://chat.example/invite"));
                        sender.spigot().sendMessage(discordLink);
                        sender.sendMessage("# <----------------------------------> #");
                        sender.sendMessage(" ");
                        String joinMSG = main.getConfig().getString("JoinMSG");
                        // Color codes such as "&a" are translated, and %player% is filled with the
                        // viewer's own name, previewing the message as if they had joined.
                        joinMSG = ChatColor.translateAlternateColorCodes('&', joinMSG);
                        joinMSG = joinMSG.replace("%player%", sender.getName());
                        // The enabled flag only decides whether the preview or "disabled" is
                        // shown; the message text is built either way.
                        if (main.getConfig().getBoolean("Join-message")) {
                            sender.sendMessage("Join msg: " + joinMSG);
                        } else {
                            sender.sendMessage("Join msg: " + ChatColor.UNDERLINE + "disabled");
                        }
                        String leaveMSG = main.getConfig().getString("LeaveMSG");
                        leaveMSG = ChatColor.translateAlternateColorCodes('&', leaveMSG);
                        leaveMSG = leaveMSG.replace("%player%", sender.getName());
                        if (main.getConfig().getBoolean("Leave-message")) {
                            sender.sendMessage("Leave msg: " + leaveMSG);
                        } else {
                            sender.sendMessage("Leave msg: " + ChatColor.UNDERLINE + "disabled");
                        }
                        sender.sendMessage(" ");
                        sender.sendMessage("Placeholder's:");
                        sender.sendMessage("  %player%");
                        sender.sendMessage("  &" + ChatColor.MAGIC + "1");
                        sender.sendMessage("  ");
                        if (main.getConfig().getBoolean("FireworkOnJoin")) {
                            sender.sendMessage("Firework-on-join: Enabled");
                            int power = main.getConfig().getInt("FireworkPower");
                            // Only powers 1, 2 and 3 are printed as they are; any other value, for
                            // example 0, -1 or 5, prints the warning instead.
                            if (!(power > 0 && power < 4)) {
                                sender.sendMessage("Firework Power: " + ChatColor.YELLOW + "[WARNING] Power Is Over MAXIMUM. Maximum Is 3 ");
                            } else {
                                sender.sendMessage("Firework Power: " + power);
                            }
                            // Color and type are printed raw, so a name the listener does not
                            // recognize still appears here, while the spawned firework falls back
                            // to aqua and star.
                            sender.sendMessage("Firework Color: " + main.getConfig().getString("FireworkColor"));
                            sender.sendMessage("Firework Type: " + main.getConfig().getString("FireworkType"));
                            sender.sendMessage(" ");
                        } else {
                            sender.sendMessage("Firework-on-join: Disabled");
                            sender.sendMessage(" ");
                        }
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "You don't have access");
                    }
                }
            }
        }
        return false;
    }

    @Override
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Completes only the first argument, filtering by prefix: "r" yields reload and rl, and
        // "g" yields grep and get.
        if (args.length == 1) {
            if (sender.hasPermission("JoinLogger.admin.config.reload") || sender.hasPermission("JoinLogger.admin.config.getConfig")) {
                return StringUtil.copyPartialMatches(args[0], Arrays.asList("reload", "rl", "grep", "get"), new ArrayList<>());
            }
        }
        // Returning null lets Bukkit fall back to its default completion, which is online player
        // names.
        return null;
    }
}
