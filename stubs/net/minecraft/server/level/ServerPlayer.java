// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public final List<String> actionBar = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
        level.getServer().getPlayerList().getPlayers().add(this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    /**
     * Always true; Minecraft checks build permission and adventure mode.
     */
    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) { return true; }

    public void displayClientMessage(Component message, boolean overlay) {
        // Chat messages (overlay false) are dropped here.
        if (overlay) actionBar.add(message.getString());
    }

    @Override
    public void onUpdateAbilities() {
        connection.send("abilities, walk speed " + getAbilities().getWalkingSpeed());
    }
}
