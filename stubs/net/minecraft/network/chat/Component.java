// Stand-in for Minecraft: text only, styles are dropped.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final StringBuilder text;

    private Component(String text) { this.text = new StringBuilder(text); }
    public static Component m_237113_(String text) { return new Component(text); }
    public Component m_130940_(ChatFormatting style) { return this; }
    public Component m_7220_(Component other) { text.append(other); return this; }
    public Component m_130946_(String other) { text.append(other); return this; }
    public String toString() { return text.toString(); }
}
