// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.world.item.CreativeModeTab;

public class CreativeModeTabs {
    public static void rebuildCreativeTabContents() { CreativeModeTab.TABS.forEach(tab -> tab.buildContents(true)); }
}
