/*
 * Runs /coolingboots permanent lines through the server's dispatcher from sources of permission
 * level 2 and 1. It checks the replies recorded on each source, the line passed to the server log
 * and the gamerule. It also checks what happens to boots worn in Permanent when the rule is
 * switched off.
 */
package com.example.coolingboots.command;

import static org.junit.jupiter.api.Assertions.*;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ServerRules;
import com.example.coolingboots.TestHost;
import com.example.coolingboots.registry.ModItems;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ModCommandsTest {
    private final ServerPlayer player = TestHost.wearer();
    private final ServerLevel level = player.serverLevel();
    private final MinecraftServer server = level.getServer();
    /**
     * Level 2 passes the command's requirement; the level-1 source in the refusal test does not.
     */
    private final CommandSourceStack op = new CommandSourceStack(level, 2);

    private boolean allowed() { return level.getGameRules().getRule(ServerRules.PERMANENT_ALLOWED).get(); }

    @Test
    void statusAnswersFromTheGamerule() {
        server.getCommands().performPrefixedCommand(op, "/coolingboots permanent status");
        server.getCommands().performPrefixedCommand(op, "/coolingboots permanent allowed false");
        server.getCommands().performPrefixedCommand(op, "/coolingboots permanent status");

        // A status reply says "is" and a change says "is now"; the three replies land on the op's
        // list in the order the lines ran.
        assertEquals(List.of("Cooling Boots: Permanent mode is ENABLED", "Cooling Boots: Permanent mode is now DISABLED",
                "Cooling Boots: Permanent mode is DISABLED"), op.told);
    }

    @Test
    void disallowingTurnsPermanentBootsToMeltAndTellsTheOps() {
        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        CoolingMode.set(boots, CoolingMode.PERMANENT);
        // Two bystanders on the same level: one in boots still in their default Melt mode and one
        // with no boots; neither may get the warning.
        ServerPlayer inMelt = new ServerPlayer(level);
        inMelt.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.COOLING_BOOTS.get()));
        ServerPlayer barefoot = new ServerPlayer(level);
        server.getCommands().performPrefixedCommand(op, "/coolingboots permanent allowed false");

        assertFalse(allowed());
        assertEquals(List.of("Cooling Boots: Permanent mode is now DISABLED"), server.log);
        assertEquals(CoolingMode.MELT, CoolingMode.get(boots));
        // Only the wearer whose boots were in Permanent is moved to Melt, warned once in the
        // action bar and has its inventory broadcast once.
        assertEquals(List.of("Permanent mode is disabled on this server."), player.actionBar);
        assertEquals(1, player.inventoryMenu.broadcasts);
        assertEquals(List.of(), inMelt.actionBar);
        assertEquals(List.of(), barefoot.actionBar);
    }

    @Test
    void aRefusedLineIsAnErrorAndChangesNothing() {
        // A level-1 source cannot see the restricted node, so the dispatcher reports the whole
        // line as unknown rather than as a permission error.
        CommandSourceStack player = new CommandSourceStack(level, 1);
        server.getCommands().performPrefixedCommand(player, "/coolingboots permanent allowed false");
        server.getCommands().performPrefixedCommand(op, "/coolingboots permanent allowed maybe");

        assertTrue(allowed());
        assertEquals(List.of("Unknown or incomplete command: coolingboots permanent allowed false"), player.told);
        // The bad boolean is rejected while the words are parsed, before any command runs, so the
        // rule stays true.
        assertEquals(List.of("Invalid boolean, expected true or false but found 'maybe'"), op.told);
    }
}
