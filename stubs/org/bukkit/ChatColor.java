// Bukkit API stand-in.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * Only five of Bukkit's ChatColor constants exist here.
     */
    YELLOW('e'), GREEN('a'), RED('c'), MAGIC('k'), UNDERLINE('n');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile(Pattern.quote(altColorChar + "") + "([0-9A-FK-ORX])", Pattern.CASE_INSENSITIVE)
                .matcher(textToTranslate).replaceAll(match -> "\u00a7" + match.group(1).toLowerCase());
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
