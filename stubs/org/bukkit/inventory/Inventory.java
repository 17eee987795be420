// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit.inventory;

public class Inventory {

    private final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() { return title; }
    public int getSize() { return items.length; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    /** The item in a slot, or null for an empty slot or one outside the inventory. */
    public ItemStack getItem(int slot) { return slot >= 0 && slot < items.length ? items[slot] : null; }
}
