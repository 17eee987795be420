package com.dramelio.swearcontrol.roles;

import com.dramelio.swearcontrol.Main;

import org.bukkit.entity.Player;

public class RoleManager {
    private final Main plugin;

    public RoleManager(Main plugin) {
        this.plugin = plugin;
    }

    public boolean isOwner(Player player) {
        String ownerUUID = plugin.getConfigManager().getOwnerUUID();
        // The owner is matched by the UUID string. With no owner set, nobody is the owner.
        return ownerUUID != null && ownerUUID.equals(player.getUniqueId().toString());
    }

    public boolean isAdmin(Player player) {
        // The owner always counts as admin, even when absent from the admin list.
        if (isOwner(player)) return true;
        return plugin.getConfigManager().isAdminUUID(player.getUniqueId().toString());
    }
}
