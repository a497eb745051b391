/*
 * Registers the operator-only /coolingboots command tree when the game bus fires the command
 * registration event. permanent status reports the PERMANENT_ALLOWED game rule, and permanent
 * allowed <true|false> sets it. When the rule is turned off, every online player whose feet item
 * reads as PERMANENT is switched to MELT at once and told so. Players are not left to be
 * downgraded on their next conversion.
 */
package com.example.coolingboots.command;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ServerRules;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "coolingboots", bus = EventBusSubscriber.Bus.GAME)
public final class ModCommands {
    private ModCommands() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission requirement sits on the root literal, so it covers every subcommand below
        // it; level 2 is the game-master level.
        dispatcher.register(
                Commands.literal("coolingboots")
                        .requires(src -> src.hasPermission(Commands.LEVEL_GAMEMASTERS)) // OP level 2

                        // Permanent commands
                        .then(
                                Commands.literal("permanent")
                                        // /coolingboots permanent status
                                        .then(
                                                Commands.literal("status")
                                                        .executes(ctx -> {
                                                            var level = ctx.getSource().getLevel();
                                                            // Unlike ServerRules.isPermanentAllowed, this reads
                                                            // the rule directly, with no fallback for a missing
                                                            // rule.
                                                            boolean allowed = level.getGameRules()
                                                                    .getRule(ServerRules.PERMANENT_ALLOWED)
                                                                    .get();

                                                            // The false flag sends the status reply to the
                                                            // caller only, without broadcasting it to other
                                                            // operators.
                                                            ctx.getSource().sendSuccess(
                                                                    () -> Component.literal("Cooling Boots: Permanent mode is " + (allowed ? "ENABLED" : "DISABLED")),
                                                                    false
                                                            );
                                                            // Returning 1 reports a single successful execution
                                                            // to Brigadier.
                                                            return 1;
                                                        })
                                        )
                                        // /coolingboots permanent allowed <true|false>
                                        .then(
                                                Commands.literal("allowed")
                                                        .then(
                                                                Commands.argument("value", BoolArgumentType.bool())
                                                                        .executes(ctx -> {
                                                                            boolean value = BoolArgumentType.getBool(ctx, "value");

                                                                            CommandSourceStack source = ctx.getSource();
                                                                            MinecraftServer server = source.getServer();

                                                                            // Set the server gamerule
                                                                            GameRules.BooleanValue rule =
                                                                                    source.getLevel().getGameRules().getRule(ServerRules.PERMANENT_ALLOWED);
                                                                            // Passing the server lets the rule run its change
                                                                            // callback; the rule is created in ServerRules
                                                                            // without one.
                                                                            rule.set(value, server);

                                                                            // Here the true flag also broadcasts the change to
                                                                            // other operators and to the server log.
                                                                            source.sendSuccess(
                                                                                    () -> Component.literal("Cooling Boots: Permanent mode is now " + (value ? "ENABLED" : "DISABLED")),
                                                                                    true
                                                                            );

                                                                            // If disabling: force anyone currently in permanent -> downgrade
                                                                            if (!value) {
                                                                                // Only players online now are rewritten. Offline
                                                                                // players keep PERMANENT stored, but trySolidify in
                                                                                // ModEvents treats it as MELT while the rule is off.
                                                                                for (ServerPlayer p : server.getPlayerList().getPlayers()) {
                                                                                    ItemStack boots = p.getItemBySlot(EquipmentSlot.FEET);
                                                                                    // Empty feet slots are skipped; CoolingMode.get
                                                                                    // would read MELT for them anyway.
                                                                                    if (boots.isEmpty()) continue;

                                                                                    // The item type is not checked, so any feet item
                                                                                    // whose custom data holds the PERMANENT ordinal is
                                                                                    // rewritten.
                                                                                    if (CoolingMode.get(boots) == CoolingMode.PERMANENT) {
                                                                                        // set replaces the stack's custom data component
                                                                                        // with a copy carrying the new ordinal, keeping its
                                                                                        // other keys.
                                                                                        CoolingMode.set(boots, CoolingMode.MELT);
                                                                                        // The true flag shows the notice on the action bar
                                                                                        // instead of in chat.
                                                                                        p.displayClientMessage(Component.literal(
                                                                                                "Permanent mode is disabled on this server."
                                                                                        ), true);
                                                                                        // This pushes the changed slot to that player's
                                                                                        // client so the stored mode seen there matches the
                                                                                        // server.
                                                                                        p.inventoryMenu.broadcastChanges();
                                                                                    }
                                                                                }
                                                                            }

                                                                            return 1;
                                                                        })
                                                        )
                                        )
                        )
        );
    }
}
