/*
 * Opens the plugin's main menu and sends admin clicks on to the effects, toggle and words pages
 * held by Main. A click is recognised by the stripped title and cancelled. For non-admins it is
 * then refused with a message. Unlike the sub-pages, this menu is not redrawn after a click.
 */
package com.dramelio.swearcontrol.gui;

import com.dramelio.swearcontrol.Main;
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

public class GuiMainPage implements Listener {

    private final Main plugin;
    private final RoleManager roleManager;

    public GuiMainPage(Main plugin) {
        this.plugin = plugin;
        this.roleManager = plugin.getRoleManager();

        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    public void open(Player player) {
        Inventory inv = Bukkit.createInventory(player, 27, ChatColor.DARK_GREEN + "SwearControl");

        ItemStack filler = item(Material.GRAY_STAINED_GLASS_PANE, " ", null);
        for (int i = 0; i < 27; i++) inv.setItem(i, filler);

        inv.setItem(10, item(Material.REDSTONE, "Сила эффектов", "Настройка значений"));
        inv.setItem(11, item(Material.LEVER, "Вкл/выкл эффектов", "Переключатели"));
        inv.setItem(12, item(Material.BOOK, "Запрещённые слова", "Список слов"));
        String owner = plugin.getConfigManager().getOwnerName();
        // A null owner name is shown as no owner assigned, not as the text null.
        String ownerLore = (owner == null) ? "Владелец не назначен" : ("Владелец: " + owner);

        // Slots 14 and 22 only show information, and the click handler has no branch for them.
        inv.setItem(14, item(Material.PLAYER_HEAD, "Информация о владельце", ownerLore));
        inv.setItem(22, item(Material.NETHER_STAR, "О плагине",
                "Старательно разрабатывалось мной и моим другом."));

        player.openInventory(inv);
    }

    private ItemStack item(Material m, String name, String lore) {
        ItemStack i = new ItemStack(m);
        ItemMeta meta = i.getItemMeta();

        meta.setDisplayName(ChatColor.YELLOW + name);
        if (lore != null) meta.setLore(Arrays.asList(ChatColor.GRAY + lore));

        i.setItemMeta(meta);
        return i;
    }

    @EventHandler
    public void click(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player)) return;

        Player p = (Player) e.getWhoClicked();

        // Any inventory whose stripped title is exactly SwearControl is handled as this menu.
        if (!ChatColor.stripColor(e.getView().getTitle()).equals("SwearControl")) return;

        e.setCancelled(true);

        if (!roleManager.isAdmin(p)) {
            p.sendMessage(ChatColor.RED + "Недостаточно прав.");
            return;
        }

        int s = e.getRawSlot();

        if (s == 10) plugin.getGuiEffectsPage().open(p);
        if (s == 11) plugin.getGuiEffectsTogglePage().open(p);
        // The words page takes a second argument and is always opened here with 0.
        if (s == 12) plugin.getGuiWordsPage().open(p, 0);
    }
}
