package com.dramelio.swearcontrol.listeners;

import com.dramelio.swearcontrol.Main;
import com.dramelio.swearcontrol.effects.EffectManager;
import com.dramelio.swearcontrol.words.WordManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class ChatListener implements Listener {
    private final Main plugin;
    private final WordManager wordManager;
    private final EffectManager effectManager;

    // waiting for word input players
    private final Map<UUID, Boolean> waitingForWord = new ConcurrentHashMap<>();

    public ChatListener(Main plugin) {
        this.plugin = plugin;
        this.wordManager = plugin.getWordManager();
        this.effectManager = plugin.getEffectManager();
    }

    public void setWaiting(Player player, boolean waiting) {
        if (waiting) waitingForWord.put(player.getUniqueId(), true);
        else waitingForWord.remove(player.getUniqueId());
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // if no owner and first player => warn about missing owner
        if (!plugin.hasOwner() && Bukkit.getOnlinePlayers().size() == 1) {
            plugin.sendOwnerWarningTo(player);
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        String message = event.getMessage();

        // handle waiting for word addition
        if (waitingForWord.containsKey(player.getUniqueId())) {
            // Cancelled so the typed word is neither broadcast nor checked against the blocked
            // list.
            event.setCancelled(true);
            // Only the exact untrimmed text "cancel", in any case, aborts.
            if (message.equalsIgnoreCase("cancel")) {
                player.sendMessage(ChatColor.RED + "Добавление слова отменено.");
                setWaiting(player, false);
                return;
            }
            String word = message.trim();
            if (word.isEmpty()) {
                player.sendMessage(ChatColor.RED + "Слово не может быть пустым.");
                // The waiting state is kept, so the player can type again.
                return;
            }
            wordManager.addWord(word);
            player.sendMessage(ChatColor.GREEN + "Слово '" + word + "' добавлено.");
            setWaiting(player, false);
            return;
        }

        // normal chat checking
        String lower = message.toLowerCase();
        List<String> blocked = wordManager.getBlockedWords();
        String matched = null;
        for (String w : blocked) {
            // This is a case-insensitive substring match, so "ab" also blocks "grab". The first
            // blocked word in list order is the one reported.
            if (lower.contains(w.toLowerCase())) {
                matched = w;
                break;
            }
        }
        if (matched != null) {
            event.setCancelled(true); // don't send message
            // stats
            plugin.getStatsManager().addViolation(player);
            player.sendMessage(ChatColor.RED + "Вы использовали запрещённое слово: " + ChatColor.YELLOW + matched + ChatColor.RED + ". Сообщение не отправлено.");
            // announce to server that player used forbidden word
            Bukkit.getOnlinePlayers().forEach(p -> p.sendMessage(ChatColor.RED + "Игрок " + ChatColor.YELLOW + player.getName() + ChatColor.RED + " использовал запрещённое слово."));
            // apply effects on the main thread
            Bukkit.getScheduler().runTask(plugin, () -> effectManager.applyEffects(player));
        }
    }
}
