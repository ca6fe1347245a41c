// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.NonNullList;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class CreativeModeTab {
    public static final List<CreativeModeTab> TABS = new ArrayList<>();
    private final String name;
    private Collection<ItemStack> displayItems = List.of();
    private Set<ItemStack> displayItemsSearchTab;

    public CreativeModeTab(String name) { this.name = name; TABS.add(this); }
    public abstract ItemStack m_6976_();
    private void rebuildSearchTree() {}
    public String toString() { return name + ": " + displayItems; }

    /**
     * Adds every registered item but air to every tab, unlike Minecraft's per-tab lists.
     */
    public void m_6151_(NonNullList<ItemStack> items) {
        ForgeRegistries.ITEMS.getValues().stream().filter(i -> i != Items.f_41852_).forEach(i -> items.add(new ItemStack(i)));
    }

    public void buildContents(boolean hasPermissions) {
        NonNullList<ItemStack> items = new NonNullList<>();
        m_6151_(items);
        displayItems = items;
        displayItemsSearchTab = new HashSet<>(items);
        rebuildSearchTree();
    }
}
