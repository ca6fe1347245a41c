// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();
    private final ResourceLocation registryKey;
    private final Supplier<V> factory;

    ForgeRegistry(String name, Supplier<V> factory) { registryKey = new ResourceLocation(name); this.factory = factory; }
    public ResourceLocation getKey(V value) { return keys.get(value); }
    public ResourceLocation getRegistryKey() { return registryKey; }
    public Collection<V> getValues() { return values.values(); }
    /**
     * Any unknown id gets a fresh value, which is then recorded, while Forge gives null or the
     * registry's default entry.
     */
    public V getValue(ResourceLocation id) { V value = values.computeIfAbsent(id, k -> factory.get()); keys.put(value, id); return value; }
}
