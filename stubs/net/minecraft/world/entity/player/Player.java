// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    public Player(Level level) { super(level); }

    public Abilities getAbilities() { return abilities; }

    public boolean isSpectator() { return false; }

    public void onUpdateAbilities() {}

    @Override
    public void tick() {
        super.tick();
        // Only Post fires; NeoForge also fires PlayerTickEvent.Pre.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
