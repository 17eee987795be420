/*
 * Keeps blocked words as the "blocked-words" string list in the plugin config. Every call re-reads
 * that list, and changes write it back and save the config to disk. Matching ignores case, and
 * addWord stores words in lower case. addWord does not check for duplicates, so callers check
 * contains first, as WordInput does.
 */
package com.dramelio.swearcontrol.words;

import com.dramelio.swearcontrol.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class WordManager {

    private final Main plugin;

    public WordManager(Main plugin) {
        this.plugin = plugin;
    }

    public List<String> getBlockedWords() {
        // Returns a new list, so changes the caller makes do not reach the config.
        return new ArrayList<>(plugin.getConfig().getStringList("blocked-words"));
    }

    public boolean contains(String w) {
        return plugin.getConfig()
                .getStringList("blocked-words")
                .stream()
                .anyMatch(s -> s.equalsIgnoreCase(w));
    }

    public void addWord(String w) {
        FileConfiguration c = plugin.getConfig();
        List<String> list = c.getStringList("blocked-words");
        list.add(w.toLowerCase());
        c.set("blocked-words", list);
        plugin.saveConfig();
    }

    public boolean removeWord(String w) {
        FileConfiguration c = plugin.getConfig();
        List<String> list = c.getStringList("blocked-words");
        // Removes every case-insensitive match, so "Bad" removes both "bad" and "BAD". Returns
        // false when nothing matched.
        boolean removed = list.removeIf(s -> s.equalsIgnoreCase(w));
        c.set("blocked-words", list);
        plugin.saveConfig();
        return removed;
    }
}
