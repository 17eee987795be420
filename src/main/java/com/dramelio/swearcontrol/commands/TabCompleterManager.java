package com.dramelio.swearcontrol.commands;

import com.dramelio.swearcontrol.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class TabCompleterManager implements TabCompleter {

    private final Main plugin;

    /**
     * Конструктор — сохраняем ссылку на основной класс плагина
     * (чтобы обращаться к hasOwner() и вернуть корректные подсказки).
     */
    public TabCompleterManager(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Генерация списка допустимых аргументов (подсказок) при вводе команды.
     * Bukkit вызывает onTabComplete при нажатии TAB.
     *
     * alias — имя, под которым введена команда.
     * args — массив введённых аргументов (в момент вызова).
     *  - args[0] — первый аргумент (подкоманда)
     *  - args[1] — второй аргумент (например ник)
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        List<String> list = new ArrayList<>();

        // Если владелец не назначен — показываем ограниченный набор подкоманд.
        // Это соответствует правилам доступа из CommandManager.onCommand:
        //  - без владельца доступны только help и setowner
        if (args.length == 1) {
            if (!plugin.hasOwner()) {
                list.add("help");
                list.add("setowner");
            } else {
                // Если владелец назначен — показываем полный список подкоманд
                list.add("help");
                list.add("gui");
                list.add("setowner");
                list.add("delowner");
                list.add("owner");
                list.add("setadmin");
                list.add("deladmin");
                list.add("admins");
                list.add("stats");
            }
            return list;
        }

        // Если введено второе слово (args.length == 2) и первая подкоманда из тех,
        // которые ожидают имя игрока — возвращаем список онлайн-игроков.
        // Это удобно для setowner, setadmin, deladmin, stats
        if (args.length == 2 && (args[0].equalsIgnoreCase("setowner") ||
                args[0].equalsIgnoreCase("setadmin") ||
                args[0].equalsIgnoreCase("deladmin") ||
                args[0].equalsIgnoreCase("stats"))) {
            for (Player p : Bukkit.getOnlinePlayers()) list.add(p.getName());
            return list;
        }

        // В остальных случаях возвращаем пустой список (ничего не предложено)
        return list;
    }
}
