// Stand-in for Minecraft.
package net.minecraft.resources;

public record ResourceLocation(String id) {
    /**
     * No validation here, unlike Minecraft, which throws on invalid characters.
     */
    public ResourceLocation { id = id.contains(":") ? id : "minecraft:" + id; }
    public String toString() { return id; }
}
