package com.dramelio.swearcontrol;

import com.dramelio.swearcontrol.commands.CommandManager;
import com.dramelio.swearcontrol.commands.TabCompleterManager;
import com.dramelio.swearcontrol.config.ConfigManager;
import com.dramelio.swearcontrol.effects.EffectManager;
import com.dramelio.swearcontrol.gui.GuiEffectsPage;
import com.dramelio.swearcontrol.gui.GuiEffectsTogglePage;
import com.dramelio.swearcontrol.gui.GuiMainPage;
import com.dramelio.swearcontrol.gui.GuiWordsPage;
import com.dramelio.swearcontrol.listeners.ChatListener;
import com.dramelio.swearcontrol.roles.RoleManager;
import com.dramelio.swearcontrol.stats.StatsManager;
import com.dramelio.swearcontrol.words.WordManager;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;

    // Модули (менеджеры)
    private ConfigManager configManager;
    private RoleManager roleManager;
    private WordManager wordManager;
    private EffectManager effectManager;
    private StatsManager statsManager;

    // GUI
    private GuiMainPage guiMainPage;
    private GuiEffectsPage guiEffectsPage;
    private GuiEffectsTogglePage guiEffectsTogglePage;
    private GuiWordsPage guiWordsPage;

    // ID таска проверки наличия владельца (каждые 10 минут); -1 — таск не запущен
    private int ownerCheckTaskId = -1;

    @Override
    public void onEnable() {
        instance = this;

        // ==================== Базовая настройка ====================
        // Сохраняем дефолтный config.yml в папку плагина, если его ещё там нет.
        saveDefaultConfig();

        // ==================== Инициализация менеджеров ====================
        // ConfigManager — обёртка над config.yml (владелец, админы и т.д.)
        configManager = new ConfigManager(this);

        // RoleManager — проверки владельца/админа
        roleManager = new RoleManager(this);

        // WordManager — работа со списком плохих слов
        wordManager = new WordManager(this);

        // EffectManager — работа с эффектами
        effectManager = new EffectManager(this);

        // StatsManager — статистика за 24 часа и за всё время
        statsManager = new StatsManager(this);

        // ==================== Создаём страницы GUI ====================
        // GuiMainPage — главное меню (открывается по /swearcontrol gui)
        guiMainPage = new GuiMainPage(this);

        // GuiEffectsPage — параметры эффектов
        guiEffectsPage = new GuiEffectsPage(this);

        // GuiEffectsTogglePage — вкл/выкл эффектов
        guiEffectsTogglePage = new GuiEffectsTogglePage(this);

        // ==================== Обработчик чата ====================
        ChatListener chatListener = new ChatListener(this);

        // Регистрируем слушатель событий
        getServer().getPluginManager().registerEvents(chatListener, this);

        // ==================== Страница настроек слов (требует chatListener) ====================
        // GuiWordsPage использует chatListener, поэтому создаём после него
        guiWordsPage = new GuiWordsPage(this, chatListener);

        // ==================== Регистрация команд ====================

        // Создаём обработчик команд
        CommandManager cmd = new CommandManager(this);

        // Устанавливаем CommandExecutor для команды, заявленной в plugin.yml
        getCommand("swearcontrol").setExecutor(cmd);

        // TabCompleter — подсказки в чате при вводе команд
        getCommand("swearcontrol").setTabCompleter(new TabCompleterManager(this));

        // ==================== Запуск задач ====================

        // Таск для обнуления статистики каждые 24 часа
        statsManager.start24hResetTask();

        // Таск: каждые 10 минут проверяем наличие владельца; если нет — рассылаем предупреждение.
        // Также при delowner запланируется предупреждение через 30 секунд.
        startOwnerCheckTask();

        getLogger().info("SwearControl enabled.");
    }

    @Override
    public void onDisable() {
        // Отменяем задачи (чтобы не было "висящих" тасков)
        statsManager.cancelTasks();
        if (ownerCheckTaskId != -1) {
            Bukkit.getScheduler().cancelTask(ownerCheckTaskId);
        }

        getLogger().info("SwearControl disabled.");
    }

    public static Main getInstance() { return instance; }

    public ConfigManager getConfigManager() { return configManager; }
    public RoleManager getRoleManager() { return roleManager; }
    public WordManager getWordManager() { return wordManager; }
    public EffectManager getEffectManager() { return effectManager; }
    public StatsManager getStatsManager() { return statsManager; }

    public GuiMainPage getGuiMainPage() { return guiMainPage; }
    public GuiEffectsPage getGuiEffectsPage() { return guiEffectsPage; }
    public GuiEffectsTogglePage getGuiEffectsTogglePage() { return guiEffectsTogglePage; }
    public GuiWordsPage getGuiWordsPage() { return guiWordsPage; }

    // ==================== ВЛАДЕЛЕЦ ====================

    /**
     * Проверяет, назначен ли владелец в config.yml.
     * Если строка пустая или "null" — считаем, что владельца нет.
     */
    public boolean hasOwner() {
        String uuid = this.configManager.getOwnerUUID();
        return uuid != null && !uuid.isEmpty() && !"null".equalsIgnoreCase(uuid);
    }

    /**
     * Читает многострочное сообщение "no-owner-warning" из config.yml (чтобы текст можно было менять).
     * @return список строк сообщения (без обработки цветовых кодов)
     */
    private List<String> getOwnerWarningLines() {
        return getConfig().getStringList("messages.no-owner-warning");
    }

    /**
     * Текст из config.yml по ключу, цвета задаются через "&".
     */
    public String msg(String key) {
        return ChatColor.translateAlternateColorCodes('&', getConfig().getString(key));
    }

    /**
     * Отправляет предупреждение конкретному игроку.
     * Текст берётся из настройки "messages.no-owner-warning", цвета задаются через "&".
     */
    public void sendOwnerWarningTo(Player p) {
        List<String> lines = getOwnerWarningLines();
        if (lines == null || lines.isEmpty()) return;
        for (String line : lines) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
        }
    }

    /**
     * Отправляет предупреждение всем игрокам онлайн.
     */
    public void sendOwnerWarningToAll() {
        List<String> lines = getOwnerWarningLines();
        if (lines == null || lines.isEmpty()) return;
        for (Player p : Bukkit.getOnlinePlayers()) {
            for (String line : lines) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
            }
        }
    }

    /**
     * Запускает отложенное (30 секунд) уведомление: если через 30с владелец всё ещё не назначен и кто-то онлайн —
     * рассылаем сообщение.
     */
    public void scheduleOwnerWarning30s() {
        Bukkit.getScheduler().runTaskLater(this, () -> {
            if (!hasOwner() && !Bukkit.getOnlinePlayers().isEmpty()) {
                sendOwnerWarningToAll();
            }
        }, 20L * 30); // 30 секунд = 30 * 20 тиков
    }

    /**
     * Старт глобальной проверки наличия владельца:
     * каждые 10 минут, если владелец не назначен, рассылается предупреждение.
     */
    private void startOwnerCheckTask() {
        // Каждые 10 минут = 600 секунд = 12000 тиков. Используем scheduleSyncRepeatingTask,
        // чтобы выполнение происходило в main thread и не было проблем с Bukkit API.
        ownerCheckTaskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> {
            if (!hasOwner() && !Bukkit.getOnlinePlayers().isEmpty()) {
                sendOwnerWarningToAll();
            }
        }, 20L * 60 * 10, 20L * 60 * 10); // задержку и период задаём в тиках
    }
}
