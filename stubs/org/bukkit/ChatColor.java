// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    YELLOW('e'), GREEN('a'), RED('c'), MAGIC('k'), UNDERLINE('n');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        StringBuilder out = new StringBuilder(textToTranslate);
        for (int i = 0; i + 1 < out.length(); i++) {
            char code = Character.toLowerCase(out.charAt(i + 1));
            if (out.charAt(i) == altColorChar && "0123456789abcdefklmnorx".indexOf(code) >= 0) {
                out.setCharAt(i, '\u00a7');
                out.setCharAt(i + 1, code);
            }
        }
        return out.toString();
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
