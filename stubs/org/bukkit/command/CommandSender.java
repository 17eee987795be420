// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;

/** A player or the console; keeps each message it received. */
public abstract class CommandSender {

    private final String name;
    public final List<String> messages = new ArrayList<>();

    protected CommandSender(String name) { this.name = name; }

    public String getName() { return name; }

    public void sendMessage(String message) {
        messages.add(message);
        show(message);
    }

    /** Prints what this sender sees or feels, as "[name] text" without colour codes. */
    protected void show(String text) {
        Server.show("[" + name + "] " + ChatColor.stripColor(text));
    }
}
