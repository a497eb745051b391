// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name;
    private int key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = keyCode;
    }

    public String getName() { return name; }

    public void setKey(int keyCode) { key = keyCode; }

    /** The player presses a key: every registered mapping bound to it counts a click. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : Minecraft.getInstance().keyMappings) {
            if (mapping.key == keyCode) mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Letter and digit key codes are their characters. */
    public Component getTranslatedKeyMessage() { return Component.literal(String.valueOf((char) key)); }
}
