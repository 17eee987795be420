// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A left or right click on a slot of the inventory the player had open. */
public class InventoryClickEvent extends Event {

    private final Player who;
    private final Inventory view;
    private final int slot;
    private final boolean right;

    public InventoryClickEvent(Player who, Inventory view, int slot, boolean right) {
        this.who = who;
        this.view = view;
        this.slot = slot;
        this.right = right;
    }

    public Player getWhoClicked() { return who; }
    /** The inventory as it was open at the click; here it is its own view. */
    public Inventory getView() { return view; }
    public int getSlot() { return slot; }
    public boolean isLeftClick() { return !right; }
    public boolean isRightClick() { return right; }
    public ItemStack getCurrentItem() { return view.getItem(slot); }
}
