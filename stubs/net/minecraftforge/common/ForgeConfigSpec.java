// Stand-in for Forge, over night-config's ConfigSpec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.*;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    static { Config.setInsertionOrderPreserved(true); }
    private final ConfigSpec spec = new ConfigSpec();
    private final Map<String, String> comments = new HashMap<>();
    private CommentedConfig config;

    public void setConfig(CommentedConfig config) {
        this.config = config;
        spec.correct(config);
        comments.forEach(config::setComment);
        if (config instanceof FileConfig file) file.save();
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        public <T> ConfigValue<T> define(String path, T def) { spec.spec.define(path, def); return add(new ConfigValue<>(), path); }
        public BooleanValue define(String path, boolean def) { spec.spec.define(path, def); return add(new BooleanValue(), path); }
        public IntValue defineInRange(String path, int def, int min, int max) { spec.spec.defineInRange(path, def, min, max); return add(new IntValue(), path); }
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> def, Predicate<Object> valid) { spec.spec.defineList(path, def, valid); return add(new ConfigValue<>(), path); }
        public ForgeConfigSpec build() { return spec; }

        private <V extends ConfigValue<?>> V add(V value, String path) {
            value.spec = spec;
            value.path = path;
            spec.comments.put(path, comment);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        String path;

        /**
         * Reads the live config on every call; Forge's ConfigValue caches until reload.
         */
        public T get() { return spec.config.get(path); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}
    public static class IntValue extends ConfigValue<Integer> {}
}
