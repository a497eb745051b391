// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public final class GameRules {
    private static final Map<Key<?>, Type<?>> REGISTERED = new HashMap<>();
    private final Map<Key<?>, Object> rules = new HashMap<>();

    public GameRules() { REGISTERED.forEach((key, type) -> rules.put(key, type.create.get())); }

    public static <T> Key<T> register(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name);
        // Duplicate names are not rejected, unlike Minecraft.
        REGISTERED.put(key, type);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> T getRule(Key<T> key) { return (T) rules.get(key); }

    public enum Category { PLAYER }

    public static final class Key<T> {
        private final String id;

        private Key(String id) { this.id = id; }

        public String getId() { return id; }
    }

    public static final class Type<T> {
        private final Supplier<T> create;

        private Type(Supplier<T> create) { this.create = create; }
    }

    public static final class BooleanValue {
        private boolean value;

        private BooleanValue(boolean value) { this.value = value; }

        public static Type<BooleanValue> create(boolean defaultValue) { return new Type<>(() -> new BooleanValue(defaultValue)); }

        public boolean get() { return value; }

        /**
         * Server is ignored; Minecraft also runs the rule's change callback.
         */
        public void set(boolean value, MinecraftServer server) { this.value = value; }
    }
}
