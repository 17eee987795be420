// Stand-in for a Minecraft server (none can be had here): it loads the plug-in from plugin.yml,
// keeps the online players and the clock, and takes a user's input lines, as a real server's
// players and console would give them.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    /** Whether what players see is printed (the console does; tests read the players instead). */
    private static boolean echo;

    private final File folder;
    private final World world = new World();
    final Map<String, Player> online = new LinkedHashMap<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private JavaPlugin plugin;
    public final CommandSender console = new CommandSender("console") {};
    public final List<String> log = new ArrayList<>();

    /** A server whose plug-ins keep their data under folder/plugins/. */
    public Server(File folder) { this.folder = folder; }

    public static void show(String line) {
        if (echo) System.out.println(line);
    }

    public void log(String line) {
        log.add(line);
        show(line);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    /** Loads the plug-in named by plugin.yml on the classpath and enables it. */
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null) declared.forEach((label, c) ->
                commands.put(label, new PluginCommand(label, c == null ? null : (String) c.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        plugin.onEnable();
    }

    /** Disables the plug-in, then ends its tasks. */
    public void stop() {
        plugin.onDisable();
        scheduler.cancelTasks(plugin);
    }

    /**
     * One line of input, as the console reads it; one tick passes after it.
     * join NAME | say NAME TEXT | click NAME SLOT [right] | tab NAME COMMAND LINE | wait SECONDS
     */
    public void input(String line) {
        String[] w = line.split(" ", 3);
        String rest = w.length > 2 ? w[2] : "";
        CommandSender who = w.length < 2 ? null : w[1].equals("console") ? console : online.get(w[1].toLowerCase());
        if (w[0].equals("join")) {
            Player p = new Player(w[1], world);
            online.put(w[1].toLowerCase(), p);
            pluginManager.callEvent(new PlayerJoinEvent(p));
        } else if (w[0].equals("wait")) {
            for (long t = (long) (Double.parseDouble(w[1]) * 20); t > 0; t--) scheduler.tick();
        } else if (who == null) {
            show("? " + line);
        } else if (w[0].equals("say")) {
            if (rest.startsWith("/") || !(who instanceof Player p)) dispatch(who, rest.replaceFirst("^/", ""));
            else if (!pluginManager.callEvent(new AsyncPlayerChatEvent(p, rest)).isCancelled()) {
                for (Player to : online.values()) to.sendMessage("<" + p.getName() + "> " + rest);
            }
        } else if (w[0].equals("click") && who instanceof Player p && p.getOpenInventory() != null) {
            int slot = Integer.parseInt(rest.split(" ")[0]);
            pluginManager.callEvent(new InventoryClickEvent(p, p.getOpenInventory(), slot, rest.endsWith("right")));
        } else if (w[0].equals("tab")) {
            show("[" + who.getName() + "] tab: " + String.join(", ", tab(who, rest)));
        } else {
            show("? " + line);
        }
        scheduler.tick();
    }

    /** Runs a command line (without its slash) for the sender; an unknown label is answered as such. */
    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = getCommand(words[0]);
        if (command == null) sender.sendMessage("Unknown command: /" + words[0]);
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The completions for a command line; a trailing space starts a new argument. */
    public List<String> tab(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = getCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The console: reads input lines until "stop" or the end of input; the server folder is target/server. */
    public static void main(String[] args) throws Exception {
        echo = true;
        Server server = new Server(new File("target/server"));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) server.input(line);
        }
        server.stop();
    }
}
