// Stand-in.
package net.minecraft.core;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final ResourceKey<Registry<T>> key;
    private final Class<T> data;

    public Registry(ResourceKey<Registry<T>> key, Class<T> data) {
        this.key = key;
        this.data = data;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        // Registering an id again overwrites it here, whereas Minecraft's registry throws on a
        // duplicate key.
        registry.byId.put(key.location(), value);
        return value;
    }

    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
        ResourceKey<T> key = ResourceKey.create(registry.key, id);
        return new Holder.Reference<>(key, register(registry, key, value));
    }

    public Identifier getKey(T value) {
        return byId.keySet().stream().filter(id -> byId.get(id) == value).findFirst().orElse(null);
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        // Data entries are read from resource JSON on the first lookup, not loaded up front from
        // datapacks.
        T value = byId.computeIfAbsent(key.location(), this::load);
        if (value == null) throw new IllegalStateException("Missing " + this.key.location() + ": " + key.location());
        return new Holder.Reference<>(key, value);
    }

    private T load(Identifier id) {
        InputStream json = data == null ? null : Registry.class.getResourceAsStream(
                "/data/" + id.namespace() + "/" + key.location().getPath() + "/" + id.getPath() + ".json");
        return json == null ? null : new Gson().fromJson(new InputStreamReader(json), data);
    }
}
