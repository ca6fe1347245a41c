/*
 * Defines a creative tab whose item list drops every stack matched by a blocking rule that carries
 * the T flag, and holds the matching logic for plain id keys and "tag:"-prefixed keys.
 */
package com.example.examplemod;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = UniversalBlocking.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabHandler {
    public static final CreativeModeTab CUSTOM_TAB = new CreativeModeTab("yourmod.tab") {
        @Override
        public void m_6151_(NonNullList<ItemStack> items) {
            super.m_6151_(items);

            // Remove items matched by a rule with the T flag
            items.removeIf(stack -> {
                for (Map.Entry<String, Set<Character>> rule : Blockings.getBlockedRules().entrySet()) {
                    String key = rule.getKey();
                    Set<Character> flags = rule.getValue();
                    if (flags.contains('T') && shouldRemove(stack, key)) {
                        return true;
                    }
                }
                return false;
            });
        }

        @Override
        public ItemStack m_6976_() {
            return new ItemStack(Items.f_42415_);
        }
    };

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
        });
    }

    /**
     * Keys starting with "tag:" are tested against the item's tags, and all other keys against its
     * registry id. Example: "tag:*:swords" gives tagId "*:swords", which counts as a wildcard, so
     * any tag whose path is "swords", in any namespace, matches.
     */
    static boolean shouldRemove(ItemStack stack, String key) {
        Item item = stack.m_41720_();
        String itemId = BlockingUtils.getItemId(item);

        if (key.startsWith("tag:")) {
            String tagId = key.substring(4);
            boolean isWildcard = tagId.startsWith("*:") || tagId.contains("*");

            if (isWildcard) {
                return item.m_204114_().m_203616_()
                        .anyMatch(tag -> BlockingUtils.matchesPattern(tag.f_203868_().toString(), tagId));
            } else {
                // Without a star, the tag key is built directly and checked with m_203656_, which
                // avoids scanning every tag.
                TagKey<Item> tag = TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation(tagId));
                return item.m_204114_().m_203656_(tag);
            }
        } else {
            return BlockingUtils.matchesPattern(itemId, key);
        }
    }
}
