// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A left or right click on a raw slot of the view: the slots of the inventory the player had open,
 * then the player's own 27 storage and 9 hotbar slots.
 */
public class InventoryClickEvent extends Event {

    private final Player who;
    private final Inventory view;
    private final int rawSlot;
    private final boolean right;

    public InventoryClickEvent(Player who, Inventory view, int rawSlot, boolean right) {
        this.who = who;
        this.view = view;
        this.rawSlot = rawSlot;
        this.right = right;
    }

    public Player getWhoClicked() { return who; }
    /** The inventory as it was open at the click; here it is its own view. */
    public Inventory getView() { return view; }
    public Inventory getInventory() { return view; }
    public int getRawSlot() { return rawSlot; }

    public boolean isLeftClick() { return !right; }
    public boolean isRightClick() { return right; }
    /** The stand-in's players carry no items, so a slot of their own is empty. */
    public ItemStack getCurrentItem() { return view.getItem(rawSlot); }
}
