// Stand-in for FML's loader: finds the @Mod and @EventBusSubscriber classes on the class path, starts the mods, posts the registration events.
package net.neoforged.fml.loading;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class FMLLoader {
    private static Dist dist;

    /**
     * Null until load runs, unlike FML, which sets the side before mods start.
     */
    public static Dist getDist() { return dist; }

    /** Loads the mods in the class path's folders once for this JVM, as the given side. */
    @SuppressWarnings("unchecked")
    public static synchronized void load(Dist side) {
        if (dist != null) return;
        dist = side;
        IEventBus modBus = BusBuilder.builder().build();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (URL root : Collections.list(loader.getResources(""))) {
                // Scans folders only; FML also finds mods packed in jars.
                if (!root.getProtocol().equals("file")) continue;
                Path dir = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        String name = dir.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                        EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                        if (subscriber != null && List.of(subscriber.value()).contains(side)) {
                            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                        }
                        Mod mod = type.getAnnotation(Mod.class);
                        if (mod == null) continue;
                        var lang = loader.getResourceAsStream("assets/" + mod.value() + "/lang/en_us.json");
                        if (lang != null) {
                            try (var reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                                Component.LANGUAGE.putAll(new Gson().fromJson(reader, Map.class));
                            }
                        }
                        // Needs a public constructor taking just an IEventBus; FML also accepts
                        // ModContainer and Dist.
                        type.getConstructor(IEventBus.class).newInstance(modBus);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
        // Only these registries get a RegisterEvent; NeoForge posts one per registry.
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(BuiltInRegistries.SOUND_EVENT));
        modBus.post(new RegisterPayloadHandlersEvent());
        if (side == Dist.CLIENT) modBus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().keyMappings));
    }
}
