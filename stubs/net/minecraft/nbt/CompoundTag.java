// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /**
     * Stores only ints; real tags hold any type.
     */
    private final Map<String, Integer> values = new HashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }

    public int getInt(String key) { return values.getOrDefault(key, 0); }

    public void putInt(String key, int value) { values.put(key, value); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
