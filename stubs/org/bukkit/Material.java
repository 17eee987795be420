// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, BLAZE_POWDER, BOOK, EMERALD, GRAY_STAINED_GLASS_PANE, INK_SAC, LEVER,
    LIGHTNING_ROD, NETHER_STAR, PAPER, PLAYER_HEAD, REDSTONE, STICK
}
