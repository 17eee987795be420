package com.dramelio.swearcontrol.gui;

import com.dramelio.swearcontrol.Main;
import com.dramelio.swearcontrol.listeners.ChatListener;
import com.dramelio.swearcontrol.roles.RoleManager;
import com.dramelio.swearcontrol.words.WordManager;

import java.util.Arrays;
import java.util.List;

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

public class GuiWordsPage implements Listener {
    private final Main plugin;
    private final WordManager wordManager;
    private final RoleManager roleManager;
    private final ChatListener chatListener;

    private static final int PAGE_SIZE = 21;

    public GuiWordsPage(Main plugin, ChatListener chatListener) {
        this.plugin = plugin;
        this.wordManager = plugin.getWordManager();
        this.roleManager = plugin.getRoleManager();
        this.chatListener = chatListener;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    public void open(Player p, int page) {
        // The title carries the 1-based page number, and click() parses it back between the
        // parentheses and matches the "Слова" prefix, so changing this format breaks click
        // handling.
        Inventory inv = Bukkit.createInventory(p, 27, ChatColor.DARK_BLUE + "Слова (" + (page + 1) + ")");
        ItemStack filler = item(Material.GRAY_STAINED_GLASS_PANE, " ", null);
        for (int i = 0; i < 27; i++) inv.setItem(i, filler);

        List<String> words = wordManager.getBlockedWords();
        int start = page * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, words.size());

        // Words fill the first 21 slots (rows one and two); the bottom row (21–26) holds the
        // buttons. For example, page 1 shows words 21 to 41.
        int[] slots = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20};
        int i = start;
        int index = 0;
        for (; i < end && index < slots.length; i++, index++) {
            String w = words.get(i);
            inv.setItem(slots[index], item(Material.PAPER, w, "Удалить"));
        }

        // add button
        inv.setItem(22, item(Material.EMERALD, "Добавить слово", null));

        // navigation
        if (page > 0) inv.setItem(21, item(Material.ARROW, "Назад страница", null));
        // The forward arrow appears only when words remain past this page, so paging never lands
        // on an empty page.
        if (end < words.size()) inv.setItem(23, item(Material.ARROW, "Вперёд страница", null));

        inv.setItem(26, item(Material.BARRIER, "Назад", null));

        p.openInventory(inv);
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
        String title = ChatColor.stripColor(e.getView().getTitle());
        if (!title.startsWith("Слова")) return;
        // The click is cancelled before the admin check, so nobody can take items out of this
        // view, not even a player who is refused.
        e.setCancelled(true);

        if (!roleManager.isAdmin(p)) { p.sendMessage(ChatColor.RED + "Недостаточно прав."); return; }
        ItemStack clicked = e.getCurrentItem();
        if (clicked == null || clicked.getType() == Material.AIR || e.getRawSlot() >= e.getInventory().getSize()) return;

        // detect page number from title e.g. "Слова (1)"
        int page = Integer.parseInt(title.substring(title.indexOf("(")+1, title.indexOf(")"))) - 1;

        Material type = clicked.getType();
        if (type == Material.BARRIER) {
            plugin.getGuiMainPage().open(p);
            return;
        }
        if (type == Material.EMERALD) {
            // set waiting -> next chat message will add word
            chatListener.setWaiting(p, true);
            // The inventory is closed so the player can type in chat. The next message is taken as
            // the word.
            p.closeInventory();
            p.sendMessage(ChatColor.YELLOW + "Введите слово в чат. Для отмены: cancel");
            return;
        }
        if (type == Material.ARROW) {
            String name = ChatColor.stripColor(clicked.getItemMeta().getDisplayName());
            // The direction is read from the display name. The barrier also says "Назад", but it
            // is handled by type above.
            if (name.contains("Назад")) open(p, page - 1);
            else open(p, page + 1);
            return;
        }
        // paper -> clicked to delete
        if (type == Material.PAPER) {
            // item() prefixes the name with a colour, so stripping colour gives back the stored
            // word.
            String word = ChatColor.stripColor(clicked.getItemMeta().getDisplayName());
            boolean removed = wordManager.removeWord(word);
            if (removed) p.sendMessage(ChatColor.GREEN + "Удалено: " + word);
            else p.sendMessage(ChatColor.RED + "Не удалось удалить слово.");
            // The same page is reopened so the list reflects the removal.
            open(p, page);
            return;
        }
    }
}
