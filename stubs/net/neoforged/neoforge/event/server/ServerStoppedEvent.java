// Stand-in for NeoForge's ServerStoppedEvent; the stand-in server never stops, so nothing posts it.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public class ServerStoppedEvent extends Event {}
