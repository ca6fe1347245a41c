/*
 * Turns registry entries into "namespace:path" ids and tests such ids against simple wildcard
 * patterns used by the blocking rules.
 */
package com.example.examplemod;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockingUtils {

    /**
     * Reads the item's key in the Forge item registry and renders it as a string, e.g.
     * "minecraft:stick".
     */
    public static String getItemId(Item item) {
        return ForgeRegistries.ITEMS.getKey(item).toString();
    }

    public static String getBlockId(Block block) {
        return ForgeRegistries.BLOCKS.getKey(block).toString();
    }

    /**
     * Null on either side gives false. Example: "minecraft:iron_ingot" against "minecraft:iron_*"
     * passes the namespace check, strips the star to the prefix "iron_" and returns true.
     */
    public static boolean matchesPattern(String id, String pattern) {
        if (pattern == null || id == null) return false;

        if (!pattern.contains(":")) {
            // A bare path like "stone" becomes "*:stone", so it matches that path in every
            // namespace.
            pattern = "*:" + pattern;
        }

        // The limit of 2 splits only at the first colon, so "a:b:c" gives namespace "a" and path
        // "b:c".
        String[] idParts = id.split(":", 2);
        String[] patternParts = pattern.split(":", 2);

        if (idParts.length < 2) idParts = new String[]{"minecraft", idParts[0]};
        if (patternParts.length < 2)
            patternParts = new String[]{"minecraft", (patternParts.length > 0 ? patternParts[0] : "")};

        String idNamespace = idParts[0];
        String idPath = idParts[1];
        String patternNamespace = patternParts[0];
        String patternPath = patternParts.length > 1 ? patternParts[1] : patternParts[0];

        if (patternNamespace.equals("*")) {
            // This test must come before the both-ends test, where a one-character "*" would make
            // substring(1, 0) throw.
            if (patternPath.equals("*")) return true;
            if (patternPath.endsWith("*") && patternPath.startsWith("*")) {
                String substring = patternPath.substring(1, patternPath.length() - 1);
                return idPath.contains(substring);
            }
            if (patternPath.endsWith("*")) {
                String prefix = patternPath.substring(0, patternPath.length() - 1);
                return idPath.startsWith(prefix);
            }
            if (patternPath.startsWith("*")) {
                String suffix = patternPath.substring(1);
                return idPath.endsWith(suffix);
            }
            return idPath.equals(patternPath);
        }

        // A named namespace must match exactly, and the path rules below then repeat those of the
        // wildcard branch.
        if (!idNamespace.equals(patternNamespace)) return false;

        if (patternPath.equals("*")) return true;
        if (patternPath.endsWith("*") && patternPath.startsWith("*")) {
            String substring = patternPath.substring(1, patternPath.length() - 1);
            return idPath.contains(substring);
        }
        if (patternPath.endsWith("*")) {
            String prefix = patternPath.substring(0, patternPath.length() - 1);
            return idPath.startsWith(prefix);
        }
        if (patternPath.startsWith("*")) {
            String suffix = patternPath.substring(1);
            return idPath.endsWith(suffix);
        }

        // With no star in the path, the whole id must equal the whole pattern.
        return id.equals(pattern);
    }
}
