/*
 * Reads and writes the owner and the admin list in the plugin configuration, saving to disk after
 * every change. The owner is stored as two string keys, owner.name and owner.uuid. Admins are a
 * list of maps, each with a name and a uuid entry. Each mutator reads the current value through
 * the getters, changes it, sets it back under the same key and calls saveConfig.
 */
package com.dramelio.swearcontrol.config;

import com.dramelio.swearcontrol.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigManager {

    private final Main plugin;

    public ConfigManager(Main plugin) {
        this.plugin = plugin;
    }

    // OWNER
    public String getOwnerName() {
        return plugin.getConfig().getString("owner.name");
    }

    public String getOwnerUUID() {
        return plugin.getConfig().getString("owner.uuid");
    }

    public void setOwner(String name, String uuid) {
        plugin.getConfig().set("owner.name", name);
        plugin.getConfig().set("owner.uuid", uuid);
        plugin.saveConfig();
    }

    public void clearOwner() {
        // Setting each key to null removes it from the configuration before the save.
        plugin.getConfig().set("owner.name", null);
        plugin.getConfig().set("owner.uuid", null);
        plugin.saveConfig();
    }

    // ADMINS
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> getAdmins() {
        List<Map<String, Object>> list = (List<Map<String, Object>>) plugin.getConfig().getList("admins");
        // A missing admins key yields an empty list, so callers can stream over the result or add
        // to it without a null check.
        return list != null ? list : new ArrayList<>();
    }

    public boolean isAdminUUID(String uuid) {
        return getAdmins().stream().anyMatch(a -> a.get("uuid").toString().equals(uuid));
    }

    public boolean isAdminName(String name) {
        // Names match ignoring case, while isAdminUUID compares the uuid exactly.
        return getAdmins().stream().anyMatch(a -> a.get("name").toString().equalsIgnoreCase(name));
    }

    public void addAdmin(String name, String uuid) {
        List<Map<String, Object>> admins = getAdmins();
        Map<String, Object> entry = new HashMap<>();
        entry.put("name", name);
        entry.put("uuid", uuid);
        // Adding a name that is already listed appends a second entry rather than replacing the
        // first one.
        admins.add(entry);
        plugin.getConfig().set("admins", admins);
        plugin.saveConfig();
    }

    public void removeAdmin(String name) {
        List<Map<String, Object>> admins = getAdmins();
        // Removes every entry whose name matches ignoring case, so duplicates are removed
        // together. An unknown name leaves the list as it was but still saves.
        admins.removeIf(a -> a.get("name").toString().equalsIgnoreCase(name));
        plugin.getConfig().set("admins", admins);
        plugin.saveConfig();
    }
}
