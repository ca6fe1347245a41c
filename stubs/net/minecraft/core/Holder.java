// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public class Holder<T> {
    public final Set<TagKey<T>> tags = new HashSet<>();

    public Stream<TagKey<T>> m_203616_() { return tags.stream(); }
    public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
}
