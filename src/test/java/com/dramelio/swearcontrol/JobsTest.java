/*
 * Exercises each command, the chat filter, the owner warnings, the daily counter reset and the
 * menu pages end to end. Tests feed input lines to the test server, then read back what each
 * sender received, the saved config.yml and the players' state. Each test starts on a fresh
 * folder. Every input line advances the clock one tick, and "wait N" adds N×20 ticks more, so
 * timed checks count whole seconds. said() both reads and clears a sender's messages, so tests
 * call it to drop earlier output before the assertion that matters.
 */
package com.dramelio.swearcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** One test for each job of the plug-in, driven through the stand-in server. */
class JobsTest extends ServerBase {

    /**
     * The periodic owner warning as said() returns it: colour codes stripped and its two lines
     * joined by a newline.
     */
    static final String WARNING = "Внимание! Владелец SwearControl не назначен.\nНазначьте его: /swearcontrol setowner <ник>";

    /**
     * Puts words on the block list through the plug-in's word manager directly, without the menu
     * or the chat prompt.
     */
    static void addWords(String... words) {
        for (String w : words) Main.getInstance().getWordManager().addWord(w);
    }

    @Test
    void startAndStop() {
        // Enabling alone must create the config file and log exactly one line.
        assertTrue(new File(dir, "plugins/SwearControl/config.yml").isFile());
        assertEquals(List.of("[SwearControl] SwearControl enabled."), server.log);
        Player alice = join("alice");
        // Drops the join warning so that only what follows the stop is checked.
        said(alice);
        server.stop();
        // After the stop no task is left to send the 600-second owner warning, so alice hears
        // nothing.
        run("wait 600");
        assertEquals("", said(alice));
        assertEquals("[SwearControl] SwearControl disabled.", server.log.get(1));
    }

    @Test
    void noArgumentAndUnknownSubcommand() {
        Player alice = joinOwner();
        // A bare command and an unknown subcommand each get their own reply, in input order.
        run("say alice /swearcontrol", "say alice /swearcontrol foo");
        assertEquals("Используйте /swearcontrol help\nНеизвестная команда. Используйте /swearcontrol help", said(alice));
    }

    @Test
    void ownerGate() {
        Player alice = join("alice");
        said(alice);
        // Without an owner every subcommand except help and setowner is refused with this list.
        run("say alice /swearcontrol admins");
        assertEquals("Владелец не назначен. Доступны только:\n/swearcontrol help\n/swearcontrol setowner <ник>", said(alice));
    }

    @Test
    void help() {
        // The console may read the help even though no owner exists.
        run("say console /swearcontrol help");
        String help = said(server.console);
        // help itself is not listed; each other subcommand must appear with its argument hint.
        for (String sub : List.of("gui", "setowner <ник>", "delowner", "owner", "setadmin <ник>", "deladmin <ник>", "admins", "stats <ник>")) {
            assertTrue(help.contains("/swearcontrol " + sub), sub);
        }
    }

    @Test
    void setowner() {
        Player alice = join("alice");
        run("say alice /swearcontrol setowner alice");
        // endsWith, because alice's messages still hold the warning she got on joining.
        assertTrue(said(alice).endsWith("Владелец назначен: alice"));
        // Both the owner's name and UUID reach config.yml.
        assertEquals("alice", saved().getString("owner.name"));
        assertEquals(alice.getUniqueId().toString(), saved().getString("owner.uuid"));
    }

    @Test
    void owner() {
        // Without an owner the reply starts with the same not-set message the gate gives.
        run("say console /swearcontrol owner");
        assertTrue(said(server.console).startsWith("Владелец не назначен."));
        Player alice = joinOwner();
        run("say alice /swearcontrol owner");
        assertEquals("Владелец: alice", said(alice));
    }

    @Test
    void delowner() {
        Player alice = joinOwner();
        Player bob = join("bob");
        run("say alice /swearcontrol delowner");
        assertEquals("Владелец удалён.", said(alice));
        // Removing the owner deletes owner.uuid from the saved file.
        assertNull(saved().getString("owner.uuid"));
        // The warning after a deletion is expected at 30 seconds, not 29: 29 s is 580 ticks plus
        // the line's own tick, and the extra second adds 21 more; it reaches every online player,
        // bob included.
        run("wait 29");
        assertEquals("", said(bob));
        run("wait 1");
        assertEquals(WARNING, said(alice));
        assertEquals(WARNING, said(bob));
    }

    @Test
    void setadmin() {
        Player alice = joinOwner();
        Player bob = join("bob");
        run("say alice /swearcontrol setadmin bob");
        assertEquals("Админ назначен: bob", said(alice));
        // Each admin is saved as a map of name and uuid in the admins list.
        assertEquals(Map.of("name", "bob", "uuid", bob.getUniqueId().toString()), saved().getList("admins").get(0));
    }

    @Test
    void deladmin() {
        Player alice = joinOwner();
        join("bob");
        // deladmin matches the nick ignoring case, and the reply echoes the nick as typed.
        run("say alice /swearcontrol setadmin bob", "say alice /swearcontrol deladmin BOB");
        assertTrue(said(alice).endsWith("Админ удалён: BOB"));
        // The entry is gone but the admins key stays, as an empty list.
        assertTrue(saved().getList("admins").isEmpty());
    }

    @Test
    void admins() {
        Player alice = joinOwner();
        join("bob");
        join("carol");
        run("say alice /swearcontrol setadmin bob", "say alice /swearcontrol setadmin carol");
        said(alice);
        run("say alice /swearcontrol admins");
        // Admins are listed in the order they were added.
        assertEquals("Админы:\n- bob\n- carol", said(alice));
    }

    @Test
    void stats() {
        Player alice = joinOwner();
        join("bob");
        addWords("bad");
        // Two blocked messages count twice in both totals; endsWith because alice also heard the
        // broadcast about each of bob's words.
        run("say bob bad", "say bob bad", "say alice /swearcontrol stats bob");
        assertTrue(said(alice).endsWith("Статистика игрока bob\nЗа 24 часа: 2\nЗа всё время: 2"));
    }

    @Test
    void tabCompletion() {
        Player alice = join("alice");
        join("bob");
        // Before an owner exists only help and setowner are offered; nick arguments offer the
        // online players in join order.
        assertEquals(List.of("help", "setowner"), server.tab(alice, "/swearcontrol "));
        assertEquals(List.of("alice", "bob"), server.tab(alice, "/swearcontrol setowner "));
        run("say alice /swearcontrol setowner alice");
        // With an owner all nine subcommands are offered: the eight from the help test plus help.
        assertEquals(9, server.tab(alice, "/swearcontrol ").size());
        for (String sub : List.of("setadmin", "deladmin", "stats")) {
            assertEquals(List.of("alice", "bob"), server.tab(alice, "/swearcontrol " + sub + " "));
        }
        // owner takes no argument, so nothing is offered.
        assertEquals(List.of(), server.tab(alice, "/swearcontrol owner "));
    }

    @Test
    void chatFilter() {
        Player alice = joinOwner();
        Player bob = join("bob");
        // The match ignores case and needs no word boundary: "SoBADly" holds "bad", while "clean"
        // does not appear in the message.
        addWords("clean", "bad");
        run("say bob that's SoBADly said");
        // bob gets the refusal and also the broadcast that every online player gets; alice gets
        // only the broadcast.
        assertEquals("Вы использовали запрещённое слово: bad. Сообщение не отправлено.\nИгрок bob использовал запрещённое слово.", said(bob));
        assertEquals("Игрок bob использовал запрещённое слово.", said(alice));
        assertEquals(1, Main.getInstance().getStatsManager().getDaily(bob.getUniqueId()));
        assertEquals(1, Main.getInstance().getStatsManager().getTotal(bob.getUniqueId()));
        // Default punishment as these asserts fix it: one lightning strike, 20 − 4 = 16 health, 60
        // fire ticks, a push of 1 along −z (behind a player at yaw 0, pitch 0, who looks along +z)
        // and 60 ticks of blindness.
        assertEquals(1, bob.getWorld().strikes.size());
        assertEquals(16.0, bob.getHealth());
        assertEquals(60, bob.getFireTicks());
        assertEquals("(0.0, 0.0, -1.0)", bob.getVelocity().toString());
        assertEquals(PotionEffectType.BLINDNESS, bob.effects.get(0).getType());
        assertEquals(60, bob.effects.get(0).getDuration());
        // A message without a blocked word goes out unchanged to everyone, the sender included.
        run("say bob hello");
        assertEquals("<bob> hello", said(alice));
        assertEquals("<bob> hello", said(bob));
    }

    @Test
    void joinWarning() {
        Player alice = join("alice");
        // The first player to join without an owner gets the coloured warning as two messages.
        assertEquals(List.of("§c§lВнимание! §eВладелец SwearControl не назначен.", "§eНазначьте его: §a/swearcontrol setowner <ник>"),
                alice.messages);
        // bob, joining later while the owner is still unset, gets nothing.
        assertEquals("", said(join("bob")));
    }

    @Test
    void periodicOwnerWarning() {
        Player alice = join("alice");
        said(alice);
        // 599 s is 11980 ticks plus one per input line, still short of the warning; one more
        // second brings it.
        run("wait 599");
        assertEquals("", said(alice));
        run("wait 1");
        assertEquals(WARNING, said(alice));
        // Once an owner is set, the next 600 s pass without a warning, leaving only the
        // confirmation.
        run("say alice /swearcontrol setowner alice", "wait 600");
        assertEquals("Владелец назначен: alice", said(alice));
    }

    @Test
    void dailyReset() {
        joinOwner();
        Player bob = join("bob");
        addWords("bad");
        // 86400 s is one day: the daily count goes back to 0 while the total keeps 1.
        run("say bob bad", "wait 86400");
        assertEquals(0, Main.getInstance().getStatsManager().getDaily(bob.getUniqueId()));
        assertEquals(1, Main.getInstance().getStatsManager().getTotal(bob.getUniqueId()));
    }

    @Test
    void guiMainPage() {
        Player alice = joinOwner();
        Player bob = join("bob");
        run("say alice /swearcontrol gui");
        // The main page has 27 slots; slots 10, 11 and 12 open the strengths, toggles and words
        // pages, slot 26 on each goes back, and slot 14's lore names the owner.
        assertEquals("SwearControl", title(alice));
        assertEquals(27, alice.getOpenInventory().getSize());
        assertEquals("Владелец: alice", lore(alice, 14));
        run("click alice 10");
        assertEquals("Сила эффектов", title(alice));
        run("click alice 26", "click alice 11");
        assertEquals("Переключатели эффектов", title(alice));
        run("click alice 26", "click alice 12");
        assertEquals("Слова (1)", title(alice));

        run("say bob /swearcontrol gui");
        // bob has no role: his click on the main page is cancelled, he is told he lacks rights,
        // and the page stays open.
        InventoryClickEvent click = new InventoryClickEvent(bob, bob.getOpenInventory(), 10, false);
        assertTrue(Bukkit.getPluginManager().callEvent(click).isCancelled());
        assertEquals("Недостаточно прав.", said(bob));
        assertEquals("SwearControl", title(bob));
    }

    @Test
    void effectStrengthsPage() {
        Player alice = joinOwner();
        Player bob = join("bob");
        addWords("bad");
        // The second click on 10 lands on the strengths page and raises the damage from 4.0 to
        // 5.0.
        run("say alice /swearcontrol gui", "click alice 10", "click alice 10");
        assertEquals("Текущее: 5.0\nЛКМ +1, ПКМ -1", lore(alice, 10));
        // Slot 16 moves in tens: 60 + 10 − 10 − 10 = 50 blindness ticks.
        run("click alice 16", "click alice 16 right", "click alice 16 right");
        assertTrue(lore(alice, 16).startsWith("Текущее: 50"));
        // Two right clicks leave the knockback at 0.0, so bob is no longer pushed.
        run("click alice 14 right", "click alice 14 right");
        assertTrue(lore(alice, 14).startsWith("Текущее: 0.0"));
        // One left click raises fire from 60 to 80; bob then loses 5 health (20 − 5 = 15) and
        // burns for 80 ticks.
        run("click alice 12", "say bob bad");
        assertEquals(15.0, bob.getHealth());
        assertEquals(80, bob.getFireTicks());
        // With zero strength the push may print as -0.0, so minus signs are removed before
        // comparing.
        assertEquals("(0.0, 0.0, 0.0)", bob.getVelocity().toString().replace("-", ""));
        assertEquals(50, bob.effects.get(0).getDuration());
        run("click alice 26");
        assertEquals("SwearControl", title(alice));
    }

    @Test
    void effectTogglesPage() {
        Player alice = joinOwner();
        Player bob = join("bob");
        addWords("bad");
        run("say alice /swearcontrol gui", "click alice 11", "click alice 28");
        // Toggles start enabled.
        assertEquals("Состояние: Включено", lore(alice, 10));
        // With the toggles at 10, 12, 14 and 16 switched off, a blocked word brings no lightning,
        // damage, fire, push or potion effect.
        run("click alice 10", "click alice 12", "click alice 14", "click alice 16");
        assertEquals("Состояние: Выключено", lore(alice, 16));
        run("say bob bad");
        assertTrue(bob.getWorld().strikes.isEmpty());
        assertEquals(20.0, bob.getHealth());
        assertEquals(0, bob.getFireTicks());
        assertEquals("(0.0, 0.0, 0.0)", bob.getVelocity().toString());
        assertTrue(bob.effects.isEmpty());
        // Slot 12 alone turns fire back on, and 60 fire ticks return.
        run("click alice 12");
        assertEquals("Состояние: Включено", lore(alice, 12));
        run("say bob bad");
        assertEquals(60, bob.getFireTicks());
        run("click alice 26");
        assertEquals("SwearControl", title(alice));
    }

    @Test
    void blockedWordsPage() {
        Player alice = joinOwner();
        Player bob = join("bob");
        // 22 words, w0 to w21, fill more than one page.
        for (int i = 0; i < 22; i++) addWords("w" + i);
        run("say alice /swearcontrol gui", "click alice 12");
        // Page 1 ends with w20 in slot 20; substring(2) drops the two-character colour code of the
        // name.
        assertEquals("w20", alice.getOpenInventory().getItem(20).getItemMeta().getDisplayName().substring(2));
        // Slot 23 goes to page 2, where w21 sits in slot 0; a click there deletes it from the
        // file, and slot 21 goes back.
        run("click alice 23");
        assertEquals("Слова (2)", title(alice));
        run("click alice 0");
        assertEquals("Удалено: w21", said(alice));
        assertFalse(saved().getStringList("blocked-words").contains("w21"));
        run("click alice 21");
        assertEquals("Слова (1)", title(alice));

        // Slot 22 closes the menu and takes the next chat line as the new word.
        run("click alice 22");
        assertNull(alice.getOpenInventory());
        // A blank line is refused and the prompt stays; cancel ends it, and the next line is
        // ordinary chat again.
        run("say alice  ", "say alice cancel", "say alice hello");
        assertEquals("Введите слово в чат. Для отмены: cancel\nСлово не может быть пустым.\nДобавление слова отменено.\n<alice> hello", said(alice));
        // The entered word is saved in lower case and is not broadcast, so bob sees only the
        // earlier hello.
        run("say alice /swearcontrol gui", "click alice 12", "click alice 22", "say alice NewWord");
        assertTrue(said(alice).endsWith("Слово 'NewWord' добавлено."));
        assertEquals("<alice> hello", said(bob));
        assertTrue(saved().getStringList("blocked-words").contains("newword"));
        run("say alice /swearcontrol gui", "click alice 12", "click alice 26");
        assertEquals("SwearControl", title(alice));
    }

    @Test
    void persistence() throws Exception {
        joinOwner();
        join("bob");
        addWords("bad");
        run("say alice /swearcontrol setadmin bob");
        // A new server on the same folder must load the owner, the admins and the words back.
        server.stop();
        server = new Server(dir);
        server.start();
        Player bob = join("bob");
        run("say bob /swearcontrol owner", "say bob /swearcontrol admins", "say bob bad");
        assertTrue(said(bob).startsWith("Владелец: alice\nАдмины:\n- bob\nВы использовали запрещённое слово: bad."));
    }
}
