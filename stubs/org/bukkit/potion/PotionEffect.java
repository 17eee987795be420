// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;
    private final int duration;

    /** duration in ticks; amplifier 0 is the lowest level. */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
    }

    public PotionEffectType getType() { return type; }
    public int getDuration() { return duration; }
}
