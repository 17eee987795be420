// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/** A plug-in's main class; the server creates it from plugin.yml and hands it its place. */
public abstract class JavaPlugin {

    private Server server;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    /** Called by the server before onEnable. */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) { server.log("[" + name + "] " + record.getMessage()); }
        };
    }

    public void onEnable() {}
    public void onDisable() {}

    public Server getServer() { return server; }
    public Logger getLogger() { return logger; }
    public PluginCommand getCommand(String name) { return server.getCommand(name); }

    private File configFile() { return new File(dataFolder, "config.yml"); }

    /** Copies the jar's config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        if (configFile().exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, configFile().toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data folder's config.yml, read once. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            if (configFile().exists()) config.load(configFile());
        }
        return config;
    }

    public void saveConfig() {
        dataFolder.mkdirs();
        getConfig().save(configFile());
    }
}
