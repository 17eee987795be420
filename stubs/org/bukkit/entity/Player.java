// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

/** An online player: keeps what it received and what it has open, and shows what it feels. */
public class Player extends CommandSender {

    private final World world;
    private final Location location = new Location(0, 64, 0, 0, 0);
    private double health = 20;
    private int fireTicks;
    private Vector velocity = new Vector(0, 0, 0);
    public final List<PotionEffect> effects = new ArrayList<>();
    private Inventory openInventory;

    public Player(String name, World world) {
        super(name);
        this.world = world;
    }

    /** Derived from the name, so it is the same after a restart. */
    public UUID getUniqueId() {
        // The UUID is always in offline-mode form, whereas a server in online mode gives the
        // account's UUID.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public World getWorld() { return world; }
    /**
     * Hands out the field itself, unlike Bukkit, which returns a fresh copy each call.
     */
    public Location getLocation() { return location; }
    public double getHealth() { return health; }
    public int getFireTicks() { return fireTicks; }
    public Vector getVelocity() { return velocity; }
    /**
     * Returns an Inventory, or null when none is open; Bukkit returns an InventoryView that is
     * never null.
     */
    public Inventory getOpenInventory() { return openInventory; }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
        show("damage " + amount + ", health " + health);
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
        show("fire ticks " + ticks);
    }

    public void setVelocity(Vector v) {
        velocity = v;
        show("velocity " + v);
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.add(effect);
        show(effect.getType() + " for " + effect.getDuration() + " ticks");
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        show("opens \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            String name = item == null ? null : item.getItemMeta().getDisplayName();
            if (name == null || ChatColor.stripColor(name).isBlank()) continue;
            List<String> lore = item.getItemMeta().getLore();
            show("  " + slot + " " + item.getType() + " " + name + (lore == null ? "" : " " + lore));
        }
    }

    public void closeInventory() {
        openInventory = null;
        show("inventory closed");
    }
}
