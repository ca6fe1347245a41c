// Stand-in for the Minecraft server with Forge: loads the mod as Forge does, then runs the lines read from
// standard input. A line starting with '/' is a command run by an op player; any other line is one of the host's
// actions: give ID [N] | equip SLOT ID [N] | tag ID TAG | set X Y Z BLOCK | block X Y Z | attack | use
// | click X Y Z | place X Y Z BLOCK | break X Y Z | craft ID [N] | drop ID [N] | open ID... | tick [N] | inv | tabs
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.CreativeModeTabs;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public static final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public static final Level level = new Level();
    public static final Player player = new Player(level);

    public static void main(String[] args) throws Exception {
        boot(Path.of(args.length > 0 ? args[0] : ""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                System.out.println(run(line.trim()));
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            player.messages.forEach(m -> System.out.println("[to player] " + m));
            player.messages.clear();
        }
    }

    /** Forge's part: constructs the @Mod class, registers the event subscribers, posts setup and the commands. */
    public static void boot(Path gameDir) throws Exception {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        FMLPaths.gameDir = gameDir;
        List<Class<?>> classes = new ArrayList<>();
        Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
            }
        }
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        FMLJavaModLoadingContext.MOD_BUS.post(new FMLCommonSetupEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        CreativeModeTabs.rebuildCreativeTabContents();
    }

    static String run(String line) {
        if (line.startsWith("/")) {
            CommandSourceStack source = new CommandSourceStack(player, 4, new ArrayList<>());
            try {
                dispatcher.execute(line.substring(1), source);
            } catch (CommandSyntaxException e) {
                source.sent().add(e.getMessage());
            }
            return String.join("\n", source.sent());
        }
        String[] a = line.split("\\s+");
        Inventory inventory = player.m_150109_();
        return switch (a[0]) {
            case "give" -> inventory.m_36054_(stack(a, 1)) ? "given" : "inventory full";
            case "equip" -> {
                player.m_8061_(EquipmentSlot.valueOf(a[1].toUpperCase()), stack(a, 2));
                yield "equipped";
            }
            case "tag" -> {
                item(a[1]).m_204114_().tags.add(TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation(a[2])));
                yield "tagged";
            }
            case "set" -> String.valueOf(level.m_46597_(pos(a), block(a[4])));
            case "block" -> ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos(a)).m_60734_()).toString();
            case "attack" -> done(new AttackEntityEvent(player), () -> {});
            case "use" -> done(new PlayerInteractEvent.RightClickItem(player), () -> {});
            case "click" -> done(new PlayerInteractEvent.RightClickBlock(player, pos(a)), () -> {});
            case "place" -> done(new BlockEvent.EntityPlaceEvent(block(a[4]), player), () -> level.m_46597_(pos(a), block(a[4])));
            case "break" -> done(new BlockEvent.BreakEvent(player), () -> level.m_46597_(pos(a), Blocks.f_50016_.m_49966_()));
            case "craft" -> {
                ItemStack result = stack(a, 1);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result));
                yield "crafted " + result + (result.m_41619_() ? "" : ", to inventory: " + inventory.m_36054_(result));
            }
            case "drop" -> MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(new ItemEntity(level, stack(a, 1)))) ? "not spawned" : "spawned";
            case "open" -> {
                player.f_36096_ = new AbstractContainerMenu();
                for (int i = 1; i < a.length; i++) player.f_36096_.f_38839_.add(new Slot(new ItemStack(item(a[i]))));
                yield "opened";
            }
            case "tick" -> {
                for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--, player.f_19797_++) {
                    for (TickEvent.Phase phase : TickEvent.Phase.values()) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
                }
                yield "ticked";
            }
            case "inv" -> {
                StringBuilder out = new StringBuilder("inventory:");
                for (int i = 0; i < inventory.m_6643_(); i++) {
                    if (!inventory.m_8020_(i).m_41619_()) out.append(" ").append(i).append("=").append(inventory.m_8020_(i));
                }
                out.append("\ncontainer:");
                player.f_36096_.f_38839_.forEach(slot -> out.append(" ").append(slot.m_7993_()));
                yield out.toString();
            }
            case "tabs" -> CreativeModeTab.TABS.toString();
            default -> "unknown action: " + a[0];
        };
    }

    private static String done(Event event, Runnable then) {
        if (MinecraftForge.EVENT_BUS.post(event)) return "refused";
        then.run();
        return "done";
    }

    private static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }
    private static BlockState block(String id) { return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)).m_49966_(); }
    private static BlockPos pos(String[] a) { return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); }

    private static ItemStack stack(String[] a, int i) {
        return new ItemStack(item(a[i]), a.length > i + 1 ? Integer.parseInt(a[i + 1]) : 1);
    }
}
