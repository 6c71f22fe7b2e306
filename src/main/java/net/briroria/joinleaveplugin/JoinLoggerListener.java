/*
 * Reacts to player join and quit events using the shared JoinLogger configuration. On join it may
 * first spawn a firework at the player's location, built from the configured type, color and
 * power, and then replace the join broadcast. On quit it replaces the quit broadcast. Message text
 * gets '&' color codes translated and %player% replaced with the player's name. A missing message
 * key prints an error to standard output and leaves the server's default message in place.
 */
package net.briroria.joinleaveplugin;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.meta.FireworkMeta;

public class JoinLoggerListener implements Listener {
    /**
     * Plugin instance whose config is read on every event, so a reload takes effect at the next
     * join or quit without registering the listener again.
     */
    private JoinLogger main;

    public JoinLoggerListener(JoinLogger main) {
        this.main = main;
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        // When disabled, setQuitMessage is never called and the server's default quit message
        // stays.
        if (main.getConfig().getBoolean("Leave-message")) {
            Player player = e.getPlayer();
            String quitMsg = main.getConfig().getString("LeaveMSG");
            if (quitMsg != null) {
                quitMsg = ChatColor.translateAlternateColorCodes('&', quitMsg);
                quitMsg = quitMsg.replace("%player%", player.getName());
                e.setQuitMessage(quitMsg);
            } else System.out.println("ERROR-Could not find Specified LeaveMsg in config.yml, supposed to be: 'LeaveMSG' !");
        }
    }


    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // The label lets a break skip the firework section while still reaching the join message
        // below.
        firework:
        if (main.getConfig().getBoolean("FireworkOnJoin")) {
            // These defaults remain when the configured names match none of the branches; for
            // example, "ORANGE" gives an aqua star.
            Color fireworkColor = Color.AQUA;
            FireworkEffect.Type type = FireworkEffect.Type.STAR;
            String configType = main.getConfig().getString("FireworkType");
            String color = main.getConfig().getString("FireworkColor");
            // A missing FireworkType or FireworkColor skips only the firework, not the join message.
            if (configType == null || color == null) break firework;
            // Matching ignores case, so "ball_large" selects BALL_LARGE; STAR has no branch
            // because it is already the default.
            if (configType.equalsIgnoreCase("CREEPER")) {
                type = FireworkEffect.Type.CREEPER;
            } else if (configType.equalsIgnoreCase("BURST")) {
                type = FireworkEffect.Type.BURST;
            } else if (configType.equalsIgnoreCase("BALL")) {
                type = FireworkEffect.Type.BALL;
            } else if (configType.equalsIgnoreCase("BALL_LARGE")) {
                type = FireworkEffect.Type.BALL_LARGE;
            }
            if (color.equalsIgnoreCase("RED")) {
                fireworkColor = Color.RED;
            } else if (color.equalsIgnoreCase("YELLOW")) {
                fireworkColor = Color.YELLOW;
            } else if (color.equalsIgnoreCase("PURPLE")) {
                fireworkColor = Color.PURPLE;
            } else if (color.equalsIgnoreCase("GREEN")) {
                fireworkColor = Color.GREEN;
            } else if (color.equalsIgnoreCase("BLUE")) {
                fireworkColor = Color.BLUE;
            } else if (color.equalsIgnoreCase("LIME")) {
                fireworkColor = Color.LIME;
            } else if (color.equalsIgnoreCase("BLACK")) {
                fireworkColor = Color.BLACK;
            } else if (color.equalsIgnoreCase("MAROON")) {
                fireworkColor = Color.MAROON;
            }
            Firework firework = e.getPlayer().getWorld().spawn(e.getPlayer().getLocation(), Firework.class);
            FireworkMeta meta = firework.getFireworkMeta();
            meta.addEffect(FireworkEffect.builder().withColor(fireworkColor).with(type).withTrail().build());
            // Power is passed unchecked; values outside 1 to 3 only trigger a warning in the
            // config command, and a missing key reads as 0.
            meta.setPower(main.getConfig().getInt("FireworkPower"));
            firework.setFireworkMeta(meta);
        }
        // Runs after the firework section whether the firework was spawned, disabled or skipped.
        if (main.getConfig().getBoolean("Join-message")) {
            Player player = e.getPlayer();
            String joinMsg = main.getConfig().getString("JoinMSG");
            if (joinMsg != null) {
                joinMsg = ChatColor.translateAlternateColorCodes('&', joinMsg);
                joinMsg = joinMsg.replace("%player%", player.getName());
                e.setJoinMessage(joinMsg);
            } else System.out.println("ERROR-Could not find Specified JoinMsg in config.yml, supposed to be: 'JoinMSG' !");
        }
    }
}
