// Stand-in for Minecraft's ArmorItem.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public enum Type { BOOTS }

    /**
     * Ignores material and type here.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) { super(properties); }
}
