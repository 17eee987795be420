// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Static access to the server that runs now. */
public final class Bukkit {

    static Server server;

    private Bukkit() {}

    public static BukkitScheduler getScheduler() { return server.scheduler; }
    public static Collection<Player> getOnlinePlayers() { return server.online.values(); }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    /** An online player by name, ignoring case; null when offline. */
    public static Player getPlayerExact(String name) { return server.online.get(name.toLowerCase()); }

    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(size, title);
    }
}
