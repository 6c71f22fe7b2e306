// Bukkit API stand-in.
package org.bukkit;

public final class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    private final Builder built;

    private FireworkEffect(Builder built) {
        this.built = built;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return built.type + " " + built.color + (built.trail ? " trail" : "");
    }

    public static final class Builder {
        private Color color;
        private Type type = Type.BALL;
        private boolean trail;

        public Builder withColor(Color color) {
            this.color = color;
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder withTrail() {
            trail = true;
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(this);
        }
    }
}
