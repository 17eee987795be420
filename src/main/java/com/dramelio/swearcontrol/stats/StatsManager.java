package com.dramelio.swearcontrol.stats;

import com.dramelio.swearcontrol.Main;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class StatsManager {
    private final Main plugin;
    private final Map<UUID, Integer> daily = new ConcurrentHashMap<>();
    private final Map<UUID, Integer> total = new ConcurrentHashMap<>();

    public StatsManager(Main plugin) {
        this.plugin = plugin;
    }

    public void addViolation(Player player) {
        UUID id = player.getUniqueId();
        // A player with no entry starts from 0. Both counters go up together.
        daily.put(id, daily.getOrDefault(id, 0) + 1);
        total.put(id, total.getOrDefault(id, 0) + 1);
    }

    public int getDaily(UUID id) {
        return daily.getOrDefault(id, 0);
    }

    public int getTotal(UUID id) {
        return total.getOrDefault(id, 0);
    }

    public void start24hResetTask() {
        // reset every 24 hours
        Bukkit.getScheduler().runTaskTimer(plugin, daily::clear, 20L * 60L * 60L * 24L, 20L * 60L * 60L * 24L);
    }

    public void cancelTasks() {
        // nothing for now
    }
}
