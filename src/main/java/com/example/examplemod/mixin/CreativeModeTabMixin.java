/*
 * Hides items from creative tabs by pruning the tab's shown list and its search set just before
 * the search tree is rebuilt, so the rebuilt tree only sees what is left. isBlocked walks the
 * shared rule map from Blockings, considers only rules carrying mode 'T', matches each by item tag
 * or by item id pattern, and lets the first matching rule decide.
 */
package com.example.examplemod.mixin;

import com.example.examplemod.BlockingUtils;
import com.example.examplemod.Blockings;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * CreativeModeTab Mixin - 拦截 buildContents，处理 tag: 规则和普通规则
 * 
 * 直接修改 displayItems 和 displayItemsSearchTab，从源头阻止物品显示
 */
@Mixin(value = CreativeModeTab.class, priority = 10000)
public abstract class CreativeModeTabMixin {
    
    @Shadow
    private Collection<ItemStack> displayItems;
    
    /**
     * Pruned alongside displayItems with the same test, so the two collections stay in step.
     */
    @Shadow
    private Set<ItemStack> displayItemsSearchTab;
    
    /**
     * 注入 buildContents 中 rebuildSearchTree 调用之前
     * 直接移除应该被屏蔽的物品
     */
    @Inject(method = "buildContents", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/CreativeModeTab;rebuildSearchTree()V"))
    private void universalblocking_buildContents(boolean hasPermissions, CallbackInfo ci) {
        // 直接从 displayItems 和 displayItemsSearchTab 中移除被屏蔽的物品
        displayItems.removeIf(this::isBlocked);
        // This injection runs right before rebuildSearchTree, so the search index is built from
        // the already pruned set.
        displayItemsSearchTab.removeIf(this::isBlocked);
    }
    
    /**
     * 检查物品是否应被屏蔽
     * 处理 tag: 规则和普通规则
     */
    private boolean isBlocked(ItemStack stack) {
        // Null stacks, and stacks that fail this check, are never hidden.
        if (stack == null || stack.m_41619_()) {
            return false;
        }
        
        Item item = stack.m_41720_();
        String itemId = BlockingUtils.getItemId(item);
        
        // 遍历所有规则
        for (Map.Entry<String, Set<Character>> entry : Blockings.getBlockedRules().entrySet()) {
            String ruleKey = entry.getKey();
            Set<Character> modes = entry.getValue();
            
            // 只检查包含 T 模式的规则
            if (!modes.contains('T')) {
                // Rules without 'T' are skipped whatever they would match.
                continue;
            }
            
            boolean matches = false;
            
            if (ruleKey.startsWith("tag:")) {
                // tag: 规则处理
                String tagId = ruleKey.substring(4); // 去掉 "tag:" 前缀
                
                // Any '*' in the tag id sends the rule down the wildcard path. For example,
                // "tag:forge:*" gives the tagId "forge:*", which is compared against the location
                // string of each tag on the item.
                if (tagId.startsWith("*:") || tagId.contains("*")) {
                    // 通配符 tag 规则 - 检查所有物品标签
                    for (TagKey<Item> tag : item.m_204114_().m_203616_().toList()) {
                        if (BlockingUtils.matchesPattern(tag.f_203868_().toString(), tagId)) {
                            matches = true;
                            break;
                        }
                    }
                } else {
                    // 精确匹配 tag
                    TagKey<Item> tagKey = TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation(tagId));
                    // Without a '*', tagId becomes one item tag key, checked directly against the
                    // item's tags.
                    matches = item.m_204114_().m_203656_(tagKey);
                }
            } else {
                // 普通规则处理
                matches = BlockingUtils.matchesPattern(itemId, ruleKey);
            }
            
            // The first matching rule in the map's iteration order decides. A match hides the item
            // unless it is also blocked under mode 'Q', in which case it stays in the tab.
            if (matches) {
                // 同时被 Q 模式屏蔽的物品不从标签页移除
                return !Blockings.isBlocked(item, 'Q');
            }
        }
        
        // Reached only when no 'T' rule matches.
        return false;
    }
}
