// Stand-in for Minecraft's ArmorMaterials.
package net.minecraft.world.item;

public final class ArmorMaterials {
    public static final ArmorMaterial NETHERITE = new ArmorMaterial();
}
