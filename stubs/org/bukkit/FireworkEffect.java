// Bukkit API stand-in.
package org.bukkit;

public final class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    private Color color;
    private Type type;
    private boolean trail;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + " " + color + (trail ? " trail" : "");
    }

    public static final class Builder {
        private final FireworkEffect effect = new FireworkEffect();

        public Builder withColor(Color color) {
            effect.color = color;
            return this;
        }

        public Builder with(Type type) {
            effect.type = type;
            return this;
        }

        public Builder withTrail() {
            effect.trail = true;
            return this;
        }

        public FireworkEffect build() {
            // Returns the builder's one mutable effect unchecked; Bukkit's throws when no colour
            // was set.
            return effect;
        }
    }
}
