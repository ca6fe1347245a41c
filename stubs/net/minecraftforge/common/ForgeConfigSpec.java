// Stand-in for Forge.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.*;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedConfig config;

    public void setConfig(CommentedConfig config) {
        this.config = config;
        for (ConfigValue<?> value : values) {
            if (!value.valid.test(config.get(value.path))) config.set(value.path, value.def);
            config.setComment(value.path, value.comment);
        }
        if (config instanceof FileConfig file) file.save();
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        public <T> ConfigValue<T> define(String path, T def) { return add(new ConfigValue<>(), path, def, def.getClass()::isInstance); }
        public BooleanValue define(String path, boolean def) { return add(new BooleanValue(), path, def, Boolean.class::isInstance); }
        public IntValue defineInRange(String path, int def, int min, int max) { return add(new IntValue(), path, def, o -> o instanceof Integer i && i >= min && i <= max); }
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> def, Predicate<Object> valid) { return add(new ConfigValue<>(), path, def, o -> o instanceof List<?> l && l.stream().allMatch(valid)); }
        public ForgeConfigSpec build() { return spec; }

        private <T, V extends ConfigValue<T>> V add(V value, String path, T def, Predicate<Object> valid) {
            value.spec = spec;
            value.path = path;
            value.def = def;
            value.valid = valid;
            value.comment = comment;
            comment = null;
            spec.values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        String path, comment;
        T def;
        Predicate<Object> valid;

        public T get() { return spec.config.get(path); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}
    public static class IntValue extends ConfigValue<Integer> {}
}
