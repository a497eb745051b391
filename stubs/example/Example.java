// The stand-in host's example: loads the mod, puts a player in the registered boots over water and
// lava, ticks, presses the mode key, runs the command and prints what happened.
package example;

import com.example.coolingboots.registry.ModItems;
import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLLoader;

public final class Example {
    public static void main(String[] args) {
        FMLLoader.load(Dist.CLIENT);
        // Minecraft's MinecraftServer is abstract with no such constructor; this host builds a
        // server from just a dimension key.
        MinecraftServer server = new MinecraftServer(Level.OVERWORLD);
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level);
        Minecraft.getInstance().player = player;
        ItemStack boots = new ItemStack(ModItems.COOLING_BOOTS.get());
        player.setItemSlot(EquipmentSlot.FEET, boots);
        System.out.println("Loaded coolingboots; the player wears " + ModItems.COOLING_BOOTS.getId());

        BlockPos water = new BlockPos(0, 63, 0), lava = new BlockPos(5, 63, 0);
        level.setBlockAndUpdate(water, Blocks.WATER.defaultBlockState());
        level.setBlockAndUpdate(lava, Blocks.LAVA.defaultBlockState());
        player.setPos(0.5, 64, 0.5);
        server.tickServer();
        player.setPos(5.5, 64, 0.5);
        server.tickServer();
        System.out.println("Walked over water and lava: " + level.getBlockState(water) + ", " + level.getBlockState(lava) + "; " + level.sounds);
        player.setPos(20.5, 64, 0.5);
        for (int i = 0; i < 300; i++) server.tickServer();
        System.out.println("300 ticks later (Melt): " + level.getBlockState(water) + ", " + level.getBlockState(lava));

        KeyMapping.click(InputConstants.KEY_V);
        Minecraft.getInstance().tick();
        List<Component> tooltip = new ArrayList<>();
        boots.getItem().appendHoverText(boots, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        // actionBar, like level.sounds and op.told, is a recording list of this host's classes;
        // Minecraft's ServerPlayer, ServerLevel and CommandSourceStack have no such fields.
        System.out.println("Pressed V: " + player.actionBar + "; tooltip: " + tooltip.stream().map(Component::getString).toList());

        CommandSourceStack op = new CommandSourceStack(level, 2);
        server.getCommands().performPrefixedCommand(op, "/coolingboots permanent status");
        server.getCommands().performPrefixedCommand(op, "/coolingboots permanent allowed false");
        System.out.println("Commands: " + op.told + "; the player sees " + player.actionBar.get(1));
    }
}
