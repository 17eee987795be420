/*
 * Shows a 27-slot menu with the on/off state of the four effects and flips one flag per click for
 * admins. The click handler finds the menu by its stripped title, cancels the click and checks
 * admin rights. It then inverts the flag behind the clicked slot and redraws the menu so the green
 * or red state text is current. Slot 26 goes back to the main page.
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

public class GuiEffectsTogglePage implements Listener {

    private final Main plugin;
    private final EffectManager effectManager;
    private final RoleManager roleManager;

    public GuiEffectsTogglePage(Main plugin) {
        this.plugin = plugin;
        this.effectManager = plugin.getEffectManager();
        this.roleManager = plugin.getRoleManager();
        // Registers itself as a listener when constructed, so only one instance should exist or
        // each click would toggle twice and cancel out.
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    public void open(Player p) {
        Inventory inv = Bukkit.createInventory(p, 27, ChatColor.DARK_RED + "Переключатели эффектов");

        ItemStack filler = item(Material.GRAY_STAINED_GLASS_PANE, " ", null);
        for (int i = 0; i < 27; i++) inv.setItem(i, filler);

        inv.setItem(10, toggle(Material.LIGHTNING_ROD, "Молния", effectManager.isLightningEnabled()));
        inv.setItem(12, toggle(Material.BLAZE_POWDER, "Огонь", effectManager.isFireEnabled()));
        inv.setItem(14, toggle(Material.STICK, "Отбрасывание", effectManager.isKnockbackEnabled()));
        inv.setItem(16, toggle(Material.INK_SAC, "Слепота", effectManager.isBlindnessEnabled()));

        inv.setItem(26, item(Material.BARRIER, "Назад", null));

        p.openInventory(inv);
    }

    private ItemStack item(Material m, String name, String lore) {
        ItemStack i = new ItemStack(m);
        ItemMeta meta = i.getItemMeta();
        meta.setDisplayName(ChatColor.YELLOW + name);
        if (lore != null) {
            meta.setLore(Arrays.asList(ChatColor.GRAY + lore));
        }
        i.setItemMeta(meta);
        return i;
    }

    private ItemStack toggle(Material m, String name, boolean state) {
        // The colour code sits inside the lore text after the gray prefix that item adds, so only
        // the state word turns green or red.
        return item(m, name, "Состояние: " + (state ? ChatColor.GREEN + "Включено" : ChatColor.RED + "Выключено"));
    }

    @EventHandler
    public void click(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player)) return;
        Player p = (Player) e.getWhoClicked();
        // The title must equal the one set in open after colour codes are stripped, or clicks on
        // this menu fall through unhandled.
        if (!ChatColor.stripColor(e.getView().getTitle()).equals("Переключатели эффектов")) return;

        e.setCancelled(true);

        if (!roleManager.isAdmin(p)) {
            p.sendMessage(ChatColor.RED + "Недостаточно прав.");
            return;
        }

        // Left and right clicks toggle alike. A click on a filler pane or in the player's
        // inventory toggles nothing but still redraws the menu.
        int s = e.getRawSlot();

        if (s == 26) {
            plugin.getGuiMainPage().open(p);
            return;
        }

        if (s == 10) effectManager.setLightningEnabled(!effectManager.isLightningEnabled());
        if (s == 12) effectManager.setFireEnabled(!effectManager.isFireEnabled());
        if (s == 14) effectManager.setKnockbackEnabled(!effectManager.isKnockbackEnabled());
        if (s == 16) effectManager.setBlindnessEnabled(!effectManager.isBlindnessEnabled());

        open(p);
    }
}
