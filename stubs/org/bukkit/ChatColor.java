// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit;

/** Chat colours; each prints as its '§' code. */
public enum ChatColor {
    DARK_BLUE('1'), DARK_GREEN('2'), DARK_RED('4'), GRAY('7'), DARK_GRAY('8'),
    GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

    private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";
    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00A7" + code; }

    /** Turns each alt-char that stands before a colour or format code into '§'. */
    public static String translateAlternateColorCodes(char alt, String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i + 1 < c.length; i++) {
            if (c[i] == alt && CODES.indexOf(c[i + 1]) >= 0) {
                c[i] = '\u00A7';
                c[i + 1] = Character.toLowerCase(c[i + 1]);
            }
        }
        return new String(c);
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00A7[0-9a-fk-orx]", "");
    }
}
