/*
 * Entry point of the mod: the constructor wires a setup listener on the mod bus, two command
 * registrars on the Forge bus and the common config file. Setup logs a line and calls
 * Blockings.init(). The "ubr" command reloads the rules and then rebuilds the creative tab
 * contents by reflection.
 */
package com.example.examplemod;

import java.lang.reflect.Method;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(UniversalBlocking.MOD_ID)
public class UniversalBlocking {
    public static final String MOD_ID = "universalblocking";
    private static final Logger LOGGER = LogManager.getLogger();

    public UniversalBlocking() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.addListener(CommandHandler::registerCommands);
        // Both registrars receive the same event, so the tag commands and "ubr" end up in one
        // dispatcher.
        MinecraftForge.EVENT_BUS.addListener(UniversalBlocking::registerCommands);

        // Register the config file
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC, "universalblocking-common.toml");
    }

    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("Universal Blocking mod initialized!");
        Blockings.init();
    }

    public static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("ubr")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {
                    // The reload runs before the tab rebuild, so if the rebuild throws, the new
                    // rules are already loaded even though a red "Failed" message is shown; the
                    // command returns 1 either way.
                    try {
                        // Reload the config
                        Blockings.reloadConfig();
                        // Rebuild the creative tabs
                        rebuildAllCreativeTabs();
                        ctx.getSource().m_81354_(Component.m_237113_("\u2705 Config reloaded!").m_130940_(ChatFormatting.GREEN), false);
                    } catch (Exception e) {
                        ctx.getSource().m_81352_(Component.m_237113_("\u274c Failed: " + e.getMessage()).m_130940_(ChatFormatting.RED));
                    }
                    return 1;
                }));
    }

    // Rebuild the creative tabs via reflection
    private static void rebuildAllCreativeTabs() throws Exception {
        // The class and its static method are looked up by name; if either is absent, or the call
        // throws, the exception propagates to the catch in the "ubr" handler.
        Class<?> clazz = Class.forName("net.minecraft.client.CreativeModeTabs");
        Method method = clazz.getDeclaredMethod("rebuildCreativeTabContents");
        method.setAccessible(true);
        method.invoke(null);
    }
}
