// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
    GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'),
    UNDERLINE('n'), ITALIC('o'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';
    private static final String KODY = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";
    private static final Pattern KOLOR = Pattern.compile("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]");

    private final char kod;

    ChatColor(char kod) {
        this.kod = kod;
    }

    @Override
    public String toString() {
        return new String(new char[] {COLOR_CHAR, kod});
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] znaki = textToTranslate.toCharArray();
        for (int i = 0; i < znaki.length - 1; i++) {
            if (znaki[i] == altColorChar && KODY.indexOf(znaki[i + 1]) > -1) {
                znaki[i] = COLOR_CHAR;
                znaki[i + 1] = Character.toLowerCase(znaki[i + 1]);
            }
        }
        return new String(znaki);
    }

    public static String stripColor(String input) {
        return input == null ? null : KOLOR.matcher(input).replaceAll("");
    }
}
