// Stand-in for the Minecraft server with Forge: loads the mod, then runs lines from standard input.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

import net.minecraft.client.CreativeModeTabs;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private static final Level level = new Level();
    private static final Player player = new Player(level);

    /**
     * Unlike Minecraft's server entry point, this starts no world or network. It boots the mod
     * into one in-memory level with one player, then answers each standard-input line through run.
     */
    public static void main(String[] args) throws Exception {
        boot(Path.of(args.length > 0 ? args[0] : ""));
        new BufferedReader(new InputStreamReader(System.in)).lines().map(Main::run).forEach(System.out::println);
    }

    /**
     * Handlers are found by walking every class file under this code source rather than through
     * Forge mod loading. Mod classes are built with their no-arg constructor, and
     * EventBusSubscriber classes go to the bus their bus() names.
     */
    public static void boot(Path gameDir) throws Exception {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        FMLPaths.gameDir = gameDir;
        Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            Class<?> c = Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'));
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
            if (s != null) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.MOD_BUS : EVENT_BUS).register(c);
        }
        FMLJavaModLoadingContext.MOD_BUS.post(new FMLCommonSetupEvent());
        EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        CreativeModeTabs.rebuildCreativeTabContents();
    }

    public static String run(String line) {
        String out;
        try {
            out = act(line.trim().split("\\s+"));
        } catch (Exception e) {
            out = "error: " + e.getMessage();
        }
        for (String message : player.messages) out += "\n[to player] " + message;
        player.messages.clear();
        return out;
    }

    private static String act(String[] a) throws Exception {
        switch (a[0]) {
            case "give": return "given: " + player.m_150109_().m_36054_(stack(a, 1));
            case "equip": player.m_8061_(EquipmentSlot.valueOf(a[1].toUpperCase()), stack(a, 2)); return "equipped";
            case "tag": item(a[1]).m_204114_().tags.add(TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation(a[2]))); return "tagged";
            case "set": level.m_46597_(pos(a), block(a[4])); return "set";
            case "block": return ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos(a)).m_60734_()).toString();
            case "attack": return done(new AttackEntityEvent(player));
            case "use": return done(new PlayerInteractEvent.RightClickItem(player));
            case "click": return done(new PlayerInteractEvent.RightClickBlock(player, pos(a)));
            case "place": return done(new BlockEvent.EntityPlaceEvent(block(a[1]), player));
            case "break": return done(new BlockEvent.BreakEvent(player));
            case "drop": return done(new EntityJoinLevelEvent(new ItemEntity(level, stack(a, 1))));
            case "tabs": return CreativeModeTab.TABS.toString();
            case "craft": ItemStack result = stack(a, 1); EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result)); return "crafted " + result;
            case "open":
                for (int i = 1; i < a.length; i++) player.f_36096_.f_38839_.add(new Slot(new ItemStack(item(a[i]))));
                return "container: " + player.f_36096_.f_38839_.stream().map(Slot::m_7993_).toList();
            case "tick":
                for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--, player.f_19797_++) EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
                return "ticked";
        }
        CommandSourceStack source = new CommandSourceStack(player, 4, new ArrayList<>());
        dispatcher.execute(String.join(" ", a).replaceFirst("^/", ""), source);
        return String.join("\n", source.sent());
    }

    private static String done(Event event) { return EVENT_BUS.post(event) ? "refused" : "done"; }
    private static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }
    private static BlockState block(String id) { return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)).m_49966_(); }
    private static BlockPos pos(String[] a) { return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); }
    private static ItemStack stack(String[] a, int i) { return new ItemStack(item(a[i]), a.length > i + 1 ? Integer.parseInt(a[i + 1]) : 1); }
}
