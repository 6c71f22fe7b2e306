// Bukkit API stand-in.
package org.bukkit;

public final class Color {
    public static final Color AQUA = new Color("AQUA"), RED = new Color("RED"), YELLOW = new Color("YELLOW"),
            PURPLE = new Color("PURPLE"), GREEN = new Color("GREEN"), BLUE = new Color("BLUE"),
            LIME = new Color("LIME"), BLACK = new Color("BLACK"), MAROON = new Color("MAROON");

    private final String name;

    private Color(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Gives the constant's name; Bukkit's Color prints its RGB value.
        return name;
    }
}
