/*
 * Dispatches /swearcontrol subcommands by comparing the lowercased first argument against fixed
 * names in one if-chain, where every branch replies and returns true so Bukkit never shows the
 * plugin.yml usage text. A gate ahead of the chain blocks all subcommands but help and setowner
 * while Main.hasOwner is false. Role checks go through RoleManager, owner and admin records
 * through ConfigManager, and counters through StatsManager. Players named by argument must be
 * online, except in deladmin, which matches the stored admin name.
 */
package com.dramelio.swearcontrol.commands;

import com.dramelio.swearcontrol.Main;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {

    private final Main plugin;

    public CommandManager(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // A bare /swearcontrol only gets a hint; without this check args[0] below would throw.
        if (args.length == 0) {
            sender.sendMessage(ChatColor.YELLOW + "Используйте /swearcontrol help");
            return true;
        }

        // Lowercasing makes "GUI" or "Help" match, since every branch compares with equals against
        // lowercase literals.
        String sub = args[0].toLowerCase();

        // Если владелец не назначен — разрешаем только help и setowner
        if (!plugin.hasOwner() && !sub.equals("help") && !sub.equals("setowner")) {
            // Reached when no owner is stored and sub is anything else, e.g. "gui" on a fresh
            // config; the two listed commands are exactly what the gate lets through.
            sender.sendMessage(ChatColor.RED + "Владелец не назначен. Доступны только:");
            sender.sendMessage(ChatColor.YELLOW + "/swearcontrol help");
            sender.sendMessage(ChatColor.YELLOW + "/swearcontrol setowner <ник>");
            return true;
        }

        // /help
        if (sub.equals("help")) {
            sender.sendMessage(ChatColor.GREEN + "Доступные команды:");
            sender.sendMessage(ChatColor.YELLOW + "/swearcontrol gui");
            sender.sendMessage(ChatColor.YELLOW + "/swearcontrol setowner <ник>");
            sender.sendMessage(ChatColor.YELLOW + "/swearcontrol delowner");
            sender.sendMessage(ChatColor.YELLOW + "/swearcontrol owner");
            sender.sendMessage(ChatColor.YELLOW + "/swearcontrol setadmin <ник>");
            sender.sendMessage(ChatColor.YELLOW + "/swearcontrol deladmin <ник>");
            sender.sendMessage(ChatColor.YELLOW + "/swearcontrol admins");
            sender.sendMessage(ChatColor.YELLOW + "/swearcontrol stats <ник>");
            return true;
        }

        // /gui
        if (sub.equals("gui")) {
            // The console gets no reply here, because an inventory menu can only be opened for a
            // player.
            if (!(sender instanceof Player p)) return true;
            plugin.getGuiMainPage().open(p);
            return true;
        }

        // /owner
        if (sub.equals("owner")) {
            String name = plugin.getConfigManager().getOwnerName();
            // A null name is reported as no owner; any other value is printed as stored.
            if (name == null) sender.sendMessage(ChatColor.RED + "Владелец не назначен.");
            else sender.sendMessage(ChatColor.GREEN + "Владелец: " + ChatColor.YELLOW + name);
            return true;
        }

        // /setowner
        if (sub.equals("setowner")) {

            // если владелец уже назначен — сменить его может только сам владелец
            if (plugin.hasOwner() && sender instanceof Player p && !plugin.getRoleManager().isOwner(p)) {
                // Refusal only applies when an owner exists and the sender is a player who is not
                // that owner; console senders and anyone acting while no owner is set go on to
                // assign one.
                p.sendMessage(ChatColor.RED + "Только владелец может назначать владельца.");
                return true;
            }

            // Runs after the permission check, so a non-owner without a name still gets the
            // permission message.
            if (args.length < 2) {
                sender.sendMessage(ChatColor.RED + "Используйте: /swearcontrol setowner <ник>");
                return true;
            }

            // 1) найти игрока по нику (онлайн)
            Player target = Bukkit.getPlayerExact(args[1]);
            // Only an online player found by exact name can be stored, because the UUID comes from
            // the live Player object.
            if (target == null) {
                sender.sendMessage(ChatColor.RED + "Игрок должен быть онлайн.");
                return true;
            }

            // 2) сохранить его имя и UUID в config
            plugin.getConfigManager().setOwner(target.getName(), target.getUniqueId().toString());
            // setOwner replaces any previous owner, since name and UUID are written together.
            sender.sendMessage(ChatColor.GREEN + "Владелец назначен: " + target.getName());
            return true;
        }

        // /delowner
        if (sub.equals("delowner")) {

            // Console senders cannot remove the owner, because isOwner needs a Player.
            if (!(sender instanceof Player p)) return true;

            if (!plugin.getRoleManager().isOwner(p)) {
                p.sendMessage(ChatColor.RED + "Только владелец может удалять владельца.");
                return true;
            }

            // Once cleared, hasOwner is false, so every later command except help and setowner
            // hits the gate above until a new owner is set.
            plugin.getConfigManager().clearOwner();
            sender.sendMessage(ChatColor.RED + "Владелец удалён.");

            // Через 30с уведомить, что владельца нет и можно установить
            plugin.scheduleOwnerWarning30s();

            return true;
        }

        // /setadmin
        if (sub.equals("setadmin")) {

            if (!(sender instanceof Player p)) return true;

            if (!plugin.getRoleManager().isOwner(p)) {
                p.sendMessage(ChatColor.RED + "Только владелец может назначать админов.");
                return true;
            }

            if (args.length < 2) {
                p.sendMessage(ChatColor.RED + "Используйте: /swearcontrol setadmin <ник>");
                return true;
            }

            // ищем онлайн игрока
            Player target = Bukkit.getPlayerExact(args[1]);
            if (target == null) {
                p.sendMessage(ChatColor.RED + "Игрок должен быть онлайн.");
                return true;
            }

            // владельца нельзя назначить админом
            if (plugin.getRoleManager().isOwner(target)) {
                // Keeps owner and admin roles apart, so the stats rules below never see a sender
                // who is both.
                p.sendMessage(ChatColor.RED + "Владелец не может быть админом.");
                return true;
            }

            // проверяем, не админ ли он уже
            if (plugin.getConfigManager().isAdminUUID(target.getUniqueId().toString())) {
                // The duplicate check is keyed by UUID, so a player already stored under an older
                // name is still detected.
                p.sendMessage(ChatColor.YELLOW + "Этот игрок уже админ.");
                return true;
            }

            // добавляем администратора (name + uuid)
            plugin.getConfigManager().addAdmin(target.getName(), target.getUniqueId().toString());
            p.sendMessage(ChatColor.GREEN + "Админ назначен: " + target.getName());
            return true;
        }

        // /deladmin
        if (sub.equals("deladmin")) {

            if (!(sender instanceof Player p)) return true;

            if (!plugin.getRoleManager().isOwner(p)) {
                p.sendMessage(ChatColor.RED + "Только владелец может удалять админов.");
                return true;
            }

            if (args.length < 2) {
                p.sendMessage(ChatColor.RED + "Используйте: /swearcontrol deladmin <ник>");
                return true;
            }

            // Both the check and the removal are keyed by the typed name, so the admin need not be
            // online, but the name must match the stored one.
            if (!plugin.getConfigManager().isAdminName(args[1])) {
                p.sendMessage(ChatColor.RED + "Этот игрок не админ.");
                return true;
            }

            // удаляем по имени
            plugin.getConfigManager().removeAdmin(args[1]);
            p.sendMessage(ChatColor.GREEN + "Админ удалён: " + args[1]);
            return true;
        }

        // /admins
        if (sub.equals("admins")) {
            List<Map<String, Object>> admins = plugin.getConfigManager().getAdmins();
            sender.sendMessage(ChatColor.GREEN + "Админы:");
            // Only the "name" entry of each stored map is shown; a map lacking it prints as "null"
            // through string concatenation.
            for (Map<String, Object> admin : admins) {
                // выводим просто имена
                sender.sendMessage(ChatColor.YELLOW + "- " + admin.get("name"));
            }
            return true;
        }

        // /stats <ник>  (статистику владельца видит только владелец, статистику админов — владелец и админы)
        if (sub.equals("stats")) {

            if (args.length < 2) {
                sender.sendMessage(ChatColor.RED + "Используйте: /swearcontrol stats <ник>");
                return true;
            }

            Player target = Bukkit.getPlayerExact(args[1]);
            if (target == null) {
                sender.sendMessage(ChatColor.RED + "Игрок должен быть онлайн.");
                return true;
            }

            // Роли отправителя и цели
            boolean senderIsOwner = (sender instanceof Player) && plugin.getRoleManager().isOwner((Player) sender);
            // For the console both flags are false, so the console may only view ordinary players.
            boolean senderIsAdmin = (sender instanceof Player) && plugin.getRoleManager().isAdmin((Player) sender);

            boolean targetIsOwner = plugin.getRoleManager().isOwner(target);
            boolean targetIsAdmin = plugin.getRoleManager().isAdmin(target);

            // Если отправитель не владелец -> нельзя смотреть стат владельца
            if (!senderIsOwner) {
                // Example: an admin asking for another admin's stats has senderIsOwner false and
                // targetIsOwner false, passes here, then passes the admin check because
                // senderIsAdmin is true; a plain player asking the same is stopped at the next
                // check.
                if (targetIsOwner) {
                    sender.sendMessage(ChatColor.RED + "Статистика владельца недоступна.");
                    return true;
                }
                // Не-админ не может смотреть статистику админов
                if (!senderIsAdmin && targetIsAdmin) {
                    sender.sendMessage(ChatColor.RED + "Статистика админов недоступна.");
                    return true;
                }
            }

            // Both counters are read by UUID, so they follow the player across name changes.
            int daily = plugin.getStatsManager().getDaily(target.getUniqueId());
            int total = plugin.getStatsManager().getTotal(target.getUniqueId());

            sender.sendMessage(ChatColor.GREEN + "Статистика игрока " + ChatColor.YELLOW + target.getName());
            sender.sendMessage(ChatColor.YELLOW + "За 24 часа: " + ChatColor.WHITE + daily);
            sender.sendMessage(ChatColor.YELLOW + "За всё время: " + ChatColor.WHITE + total);

            return true;
        }

        // Reached only when an owner exists and sub matched no branch, because the gate already
        // answered every other case.
        sender.sendMessage(ChatColor.RED + "Неизвестная команда. Используйте /swearcontrol help");
        return true;
    }
}
