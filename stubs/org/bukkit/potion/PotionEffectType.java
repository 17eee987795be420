// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS
}
