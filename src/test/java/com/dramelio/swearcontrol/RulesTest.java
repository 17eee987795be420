/*
 * Checks the permission and argument rules of the commands: who may change the owner and the
 * admins, how a missing or offline nick is answered, the limits on admin entries, and whose stats
 * each role may read. Each test drives the same test server as the job tests. It then compares the
 * collected replies, joined by newlines, with the expected sequence.
 */
package com.dramelio.swearcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** The role and argument rules that the commands rest on. */
class RulesTest extends ServerBase {

    @Test
    void onlyTheOwnerChangesOwnerAndAdminsButTheConsoleMaySetTheOwner() {
        joinOwner();
        Player bob = join("bob");
        // bob, who holds no role, is refused all four owner-only changes, one reply for each.
        run("say bob /swearcontrol setowner bob", "say bob /swearcontrol delowner",
                "say bob /swearcontrol setadmin bob", "say bob /swearcontrol deladmin bob");
        assertEquals("Только владелец может назначать владельца.\nТолько владелец может удалять владельца.\n"
                + "Только владелец может назначать админов.\nТолько владелец может удалять админов.", said(bob));
        // The console may set the owner even while alice holds it; bob only needs to be online.
        run("say console /swearcontrol setowner bob");
        assertEquals("Владелец назначен: bob", said(server.console));
        assertEquals("bob", saved().getString("owner.name"));
    }

    @Test
    void missingOrOfflineNick() {
        Player alice = joinOwner();
        // Each subcommand is sent once without a nick and once with zed, who never joined.
        run("say alice /swearcontrol setowner", "say alice /swearcontrol setowner zed",
                "say alice /swearcontrol setadmin", "say alice /swearcontrol setadmin zed",
                "say alice /swearcontrol deladmin", "say alice /swearcontrol deladmin zed",
                "say alice /swearcontrol stats", "say alice /swearcontrol stats zed");
        // deladmin answers "not an admin" for zed, not "must be online", because it checks the
        // admin list rather than who is online.
        assertEquals("Используйте: /swearcontrol setowner <ник>\nИгрок должен быть онлайн.\n"
                + "Используйте: /swearcontrol setadmin <ник>\nИгрок должен быть онлайн.\n"
                + "Используйте: /swearcontrol deladmin <ник>\nЭтот игрок не админ.\n"
                + "Используйте: /swearcontrol stats <ник>\nИгрок должен быть онлайн.", said(alice));
    }

    @Test
    void ownerCannotBeAdminAndAnAdminIsAddedOnce() {
        Player alice = joinOwner();
        join("bob");
        // Making the owner an admin is refused, then bob is added once and the repeat is refused,
        // so only one entry is saved.
        run("say alice /swearcontrol setadmin alice", "say alice /swearcontrol setadmin bob", "say alice /swearcontrol setadmin bob");
        assertEquals("Владелец не может быть админом.\nАдмин назначен: bob\nЭтот игрок уже админ.", said(alice));
        assertEquals(1, saved().getList("admins").size());
    }

    @Test
    void statsVisibility() {
        Player alice = joinOwner();
        Player bob = join("bob");
        Player carol = join("carol");
        Player dave = join("dave");
        run("say alice /swearcontrol setadmin bob", "say alice /swearcontrol setadmin carol");
        // An ordinary player sees neither the owner's stats nor the admins'.
        run("say dave /swearcontrol stats alice", "say dave /swearcontrol stats bob", "say dave /swearcontrol stats carol");
        assertEquals("Статистика владельца недоступна.\nСтатистика админов недоступна.\nСтатистика админов недоступна.", said(dave));
        // An admin sees another admin's stats but not the owner's.
        run("say bob /swearcontrol stats alice", "say bob /swearcontrol stats carol");
        assertEquals("Статистика владельца недоступна.\nСтатистика игрока carol\nЗа 24 часа: 0\nЗа всё время: 0", said(bob));
        // Clears alice's earlier admin confirmations.
        said(alice);
        // The owner may see her own stats, and an admin may see an ordinary player's.
        run("say alice /swearcontrol stats alice", "say carol /swearcontrol stats dave");
        assertEquals("Статистика игрока alice\nЗа 24 часа: 0\nЗа всё время: 0", said(alice));
        assertEquals("Статистика игрока dave\nЗа 24 часа: 0\nЗа всё время: 0", said(carol));
    }
}
