// Stand-in for Minecraft: the tags bound to a registry entry.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public class Holder<T> {
    public final Set<TagKey<T>> tags = new HashSet<>();

    public Stream<TagKey<T>> m_203616_() { return tags.stream(); }
    public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
}
