/*
 * Registers a boolean game rule in the player category, true by default, that decides whether
 * boots may use PERMANENT mode; isPermanentAllowed reads it for a level and treats a missing rule
 * as allowed.
 */
package com.example.coolingboots;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;

public final class ServerRules {
    private ServerRules() {}

    public static final GameRules.Key<GameRules.BooleanValue> PERMANENT_ALLOWED = GameRules.register(
            "coolingbootsPermanentAllowed",
            GameRules.Category.PLAYER,
            GameRules.BooleanValue.create(true)
    );

    public static boolean isPermanentAllowed(ServerLevel level) {
        var rule = level.getGameRules().getRule(PERMANENT_ALLOWED);
        return rule == null || rule.get();
    }
}
