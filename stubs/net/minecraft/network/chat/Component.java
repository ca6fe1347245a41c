// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private String text;

    public static Component m_237113_(String text) { Component c = new Component(); c.text = text; return c; }
    /**
     * Style is ignored; Minecraft applies the formatting.
     */
    public Component m_130940_(ChatFormatting style) { return this; }
    public Component m_7220_(Component other) { return m_130946_(other.text); }
    public Component m_130946_(String other) { text += other; return this; }
    public String toString() { return text; }
}
