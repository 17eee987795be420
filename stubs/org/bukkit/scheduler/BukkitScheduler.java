// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

/** The server's clock: 20 ticks a second; each task runs when due, a repeating one again each period. */
public class BukkitScheduler {

    private static final class Task {
        final JavaPlugin plugin;
        final Runnable work;
        final long period;
        long due;

        Task(JavaPlugin plugin, Runnable work, long due, long period) {
            this.plugin = plugin;
            this.work = work;
            this.due = due;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int nextId = 1;
    private long now;

    public int runTask(JavaPlugin plugin, Runnable work) { return schedule(plugin, work, 0, -1); }
    public int runTaskLater(JavaPlugin plugin, Runnable work, long delay) { return schedule(plugin, work, delay, -1); }
    public int runTaskTimer(JavaPlugin plugin, Runnable work, long delay, long period) { return schedule(plugin, work, delay, period); }

    /** Like runTaskTimer; the id it returns ends the task through cancelTask. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable work, long delay, long period) {
        return schedule(plugin, work, delay, period);
    }

    public void cancelTask(int id) { tasks.remove(id); }

    public void cancelTasks(JavaPlugin plugin) { tasks.values().removeIf(t -> t.plugin == plugin); }

    private int schedule(JavaPlugin plugin, Runnable work, long delay, long period) {
        tasks.put(nextId, new Task(plugin, work, now + Math.max(1, delay), period));
        return nextId++;
    }

    /** One tick passes: every task that is due runs. */
    public void tick() {
        now++;
        for (int id : new ArrayList<>(tasks.keySet())) {
            Task t = tasks.get(id);
            if (t == null || t.due > now) continue;
            if (t.period < 0) tasks.remove(id);
            else t.due += Math.max(1, t.period);
            t.work.run();
        }
    }
}
