// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/**
 * Unlike Minecraft's, this stub has no silent or feedback flags: every success and failure lands
 * in told, and logging goes straight to the server.
 */
public class CommandSourceStack {
    private final ServerLevel level;
    private final int permissionLevel;
    public final List<String> told = new ArrayList<>();

    public CommandSourceStack(ServerLevel level, int permissionLevel) {
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public ServerLevel getLevel() { return level; }

    public MinecraftServer getServer() { return level.getServer(); }

    /** With allowLogging the message is passed on to the ops as well. */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        Component shown = message.get();
        told.add(shown.getString());
        if (allowLogging) getServer().sendSystemMessage(shown);
    }

    public void sendFailure(Component message) { told.add(message.getString()); }
}
