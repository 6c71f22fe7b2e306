// Stand-in for a Minecraft server: runs the plug-in that plugin.yml names on console lines.
package standin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.StringUtil;
import org.yaml.snakeyaml.Yaml;

public final class ConsoleServer implements Server, PluginManager {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Map<String, Map<String, String>> declared;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Player> online = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer();
        Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
        server.declared = (Map<String, Map<String, String>>) description.get("commands");
        server.declared.keySet().forEach(name -> server.commands.put(name, new PluginCommand()));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, new File("plugins", (String) description.get("name")));
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.run(in.nextLine().trim().split(" +"));
        }
    }

    private void run(String[] words) throws Exception {
        if (words[0].equals("join")) {
            Player player = new ConsolePlayer(words[1], words.length > 2 && words[2].equals("op"));
            online.put(words[1], player);
            PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + words[1] + " joined the game");
            call(event);
            System.out.println(event.getJoinMessage());
        } else if (words[0].equals("quit")) {
            PlayerQuitEvent event = new PlayerQuitEvent(online.remove(words[1]), ChatColor.YELLOW + words[1] + " left the game");
            call(event);
            System.out.println(event.getQuitMessage());
        } else {
            int at = words[0].equals("tab") ? 1 : 0;
            Player player = online.get(words[at]);
            String label = words[at + 1].substring(1);
            PluginCommand command = commands.get(label);
            String[] commandArgs = Arrays.copyOfRange(words, at + 2, words.length);
            if (at == 1) {
                commandArgs = commandArgs.length == 0 ? new String[] {""} : commandArgs;
                List<String> options = command.getTabCompleter().onTabComplete(player, command, label, commandArgs);
                String last = commandArgs[commandArgs.length - 1];
                System.out.println(options != null ? options : StringUtil.copyPartialMatches(last, online.keySet(), new ArrayList<>()));
            } else if (!command.getExecutor().onCommand(player, command, label, commandArgs)) {
                player.sendMessage(declared.get(label).get("usage").replace("<command>", label));
            }
        }
    }

    private void call(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Every matching public @EventHandler method runs in registration order, without
                // the priorities Bukkit applies.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    private record ConsolePlayer(String name, boolean op) implements Player, World {
        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        /**
         * Grants every permission to ops and none to others, whatever the name.
         */
        public boolean hasPermission(String permission) {
            return op;
        }

        public String getName() {
            return name;
        }

        public World getWorld() {
            return this;
        }

        public <T extends Entity> T spawn(Location location, Class<T> clazz) {
            // Ignores the location and always makes a Rocket, so asking for a class it does not
            // implement throws ClassCastException.
            return clazz.cast(new Rocket());
        }

        public Location getLocation() {
            return new Location();
        }

        public Spigot spigot() {
            return new Spigot() {
                public void sendMessage(BaseComponent component) {
                    // Prints the component's plain text with its click event's value in angle
                    // brackets instead of sending it.
                    ConsolePlayer.this.sendMessage(component.toPlainText() + " <" + component.getClickEvent().getValue() + ">");
                }
            };
        }
    }

    /** A firework that is its own meta, printed once that is set. */
    private static final class Rocket implements Firework, FireworkMeta {
        private final List<FireworkEffect> effects = new ArrayList<>();
        private int power;

        public FireworkMeta getFireworkMeta() {
            return this;
        }

        public void setFireworkMeta(FireworkMeta meta) {
            // Ignores the given meta and prints the effects and power already set on this rocket.
            System.out.println("firework " + effects + " power " + power);
        }

        public void addEffect(FireworkEffect effect) {
            effects.add(effect);
        }

        public void setPower(int power) {
            this.power = power;
        }
    }
}
