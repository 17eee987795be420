/*
 * Collects one blocked word typed in chat by a player whom startInput has put into a waiting
 * state. The waiting set is shared between calls: chat handling should check isWaiting, then pass
 * the message to handleMessage, which consumes it. The input is cleaned, then checked for a cancel
 * keyword, empty text or an existing entry. If it passes, it is stored through the word manager
 * and the words page reopens at page 0.
 */
package com.dramelio.swearcontrol.words;

import com.dramelio.swearcontrol.Main;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class WordInput {

    private final Main plugin;
    private final Set<Player> waiting = new HashSet<>();

    public WordInput(Main plugin) {
        this.plugin = plugin;
    }

    /* Helper method: retrieve message from language file */
    private String msg(String key) {
        return plugin.msg(key);
    }

    public void startInput(Player p) {
        waiting.add(p);
        p.sendMessage(msg("messages.wfs.gui.words.add.prompt"));
    }

    public boolean isWaiting(Player p) {
        return waiting.contains(p);
    }

    public void handleMessage(Player p, String message) {
        if (!waiting.contains(p)) return;

        // The player is cleared before validation, so a cancel, empty or duplicate reply also ends
        // input, and startInput must be called again to retry.
        waiting.remove(p);

        // Colour codes are stripped before trimming and lower-casing, so "§cBad " becomes "bad".
        String word = ChatColor.stripColor(message).trim().toLowerCase();

        if (word.equalsIgnoreCase("cancel") || word.equalsIgnoreCase("отмена")) {
            p.sendMessage(msg("messages.wfs.gui.words.add.cancel"));
            return;
        }

        if (word.isEmpty()) {
            p.sendMessage(msg("messages.wfs.gui.words.add.empty"));
            return;
        }

        if (plugin.getWordManager().contains(word)) {
            p.sendMessage(msg("messages.wfs.gui.words.add.exists"));
            return;
        }

        plugin.getWordManager().addWord(word);
        p.sendMessage(msg("messages.wfs.gui.words.add.success")
                .replace("%word%", word)
        );

        plugin.getGuiWordsPage().open(p, 0);
    }
}
