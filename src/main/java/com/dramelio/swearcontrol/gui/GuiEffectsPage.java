/*
 * Builds a 27-slot chest menu that shows the four effect strengths from EffectManager and lets
 * admins change them by clicking. open writes the current values into the item lore. The click
 * listener finds the menu by its colour-stripped title, changes one value and reopens the menu so
 * the lore shows the new number. Slot 26 goes back to the main page.
 */
package com.dramelio.swearcontrol.gui;

import com.dramelio.swearcontrol.Main;
import com.dramelio.swearcontrol.effects.EffectManager;
import com.dramelio.swearcontrol.roles.RoleManager;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiEffectsPage implements Listener {

    private final Main plugin;
    private final EffectManager effectManager;
    private final RoleManager roleManager;

    public GuiEffectsPage(Main plugin) {
        this.plugin = plugin;
        this.effectManager = plugin.getEffectManager();
        this.roleManager = plugin.getRoleManager();
        // Each instance registers itself as a listener, so a second instance would handle every
        // click twice.
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    public void open(Player p) {
        Inventory inv = Bukkit.createInventory(p, 27, ChatColor.DARK_RED + "Сила эффектов");

        ItemStack filler = item(Material.GRAY_STAINED_GLASS_PANE, " ", null);
        // Every slot gets a blank pane first. The value items and the back button then overwrite
        // slots 10, 12, 14, 16 and 26.
        for (int i = 0; i < 27; i++) inv.setItem(i, filler);

        inv.setItem(10, item(Material.LIGHTNING_ROD, "Урон молнии", String.valueOf(effectManager.getLightningDamage())));
        inv.setItem(12, item(Material.BLAZE_POWDER, "Длительность огня", String.valueOf(effectManager.getFireSeconds())));
        inv.setItem(14, item(Material.STICK, "Сила отбрасывания", String.valueOf(effectManager.getKnockbackPower())));
        inv.setItem(16, item(Material.INK_SAC, "Слепота (тики)", String.valueOf(effectManager.getBlindnessDuration())));

        inv.setItem(26, item(Material.BARRIER, "Назад", null));

        p.openInventory(inv);
    }

    private ItemStack item(Material m, String name, String value) {
        ItemStack i = new ItemStack(m);
        ItemMeta meta = i.getItemMeta();
        meta.setDisplayName(ChatColor.YELLOW + name);
        if (value != null) {
            meta.setLore(Arrays.asList(
                    ChatColor.GRAY + "Текущее: " + ChatColor.WHITE + value,
                    ChatColor.DARK_GRAY + "ЛКМ +1, ПКМ -1"
            ));
        }
        i.setItemMeta(meta);
        return i;
    }

    @EventHandler
    public void click(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player)) return;
        Player p = (Player) e.getWhoClicked();
        // Menus are told apart only by title, so this string must equal the title set in open once
        // its colour codes are stripped.
        if (!ChatColor.stripColor(e.getView().getTitle()).equals("Сила эффектов")) return;

        // The click is cancelled before the permission check, so items can't be taken or moved
        // even by players who are refused.
        e.setCancelled(true);

        if (!roleManager.isAdmin(p)) {
            p.sendMessage(ChatColor.RED + "Недостаточно прав.");
            return;
        }

        // Raw slots 0 to 26 belong to this menu. Clicks in the player's own inventory have higher
        // raw slots, change nothing and only redraw the menu.
        int s = e.getRawSlot();
        boolean left = e.isLeftClick();
        boolean right = e.isRightClick();

        if (s == 26) {
            plugin.getGuiMainPage().open(p);
            return;
        }

        if (s == 10) {
            double v = effectManager.getLightningDamage();
            if (left) v += 1;
            if (right) v -= 1;
            // Values are clamped at zero. Lightning damage of 0.0 with a right click becomes -1.0
            // and is reset to 0.0.
            if (v < 0) v = 0;
            effectManager.setLightningDamage(v);
        }

        if (s == 12) {
            int v = effectManager.getFireSeconds();
            if (left) v += 1;
            if (right) v -= 1;
            if (v < 0) v = 0;
            effectManager.setFireSeconds(v);
        }

        if (s == 14) {
            double v = effectManager.getKnockbackPower();
            if (left) v += 1;
            if (right) v -= 1;
            if (v < 0) v = 0;
            effectManager.setKnockbackPower(v);
        }

        if (s == 16) {
            int v = effectManager.getBlindnessDuration();
            // Blindness moves in steps of 10 ticks, so 60 becomes 70 on a left click and 50 on a
            // right click.
            if (left) v += 10;
            if (right) v -= 10;
            if (v < 0) v = 0;
            effectManager.setBlindnessDuration(v);
        }

        // Reopening rebuilds the items from EffectManager so the lore shows the change.
        open(p);
    }
}
