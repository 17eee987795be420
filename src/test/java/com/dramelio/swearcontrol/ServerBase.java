package com.dramelio.swearcontrol;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server on a fresh folder, loading the plug-in from plugin.yml. */
abstract class ServerBase {

    @TempDir
    File dir;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir);
        server.start();
    }

    /** Console input lines, as the README's start command reads them. */
    void run(String... lines) {
        for (String line : lines) server.input(line);
    }

    Player join(String name) {
        run("join " + name);
        return Bukkit.getPlayerExact(name);
    }

    /** alice joins and becomes the owner. */
    Player joinOwner() {
        Player alice = join("alice");
        run("say alice /swearcontrol setowner alice");
        said(alice);
        return alice;
    }

    /** What the sender received since the last call, without colour codes. */
    static String said(CommandSender sender) {
        String text = ChatColor.stripColor(String.join("\n", sender.messages));
        sender.messages.clear();
        return text;
    }

    FileConfiguration saved() {
        FileConfiguration config = new FileConfiguration();
        config.load(new File(dir, "plugins/SwearControl/config.yml"));
        return config;
    }

    static String title(Player p) {
        return ChatColor.stripColor(p.getOpenInventory().getTitle());
    }

    static String lore(Player p, int slot) {
        return ChatColor.stripColor(String.join("\n", p.getOpenInventory().getItem(slot).getItemMeta().getLore()));
    }
}
