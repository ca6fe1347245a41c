// Stand-in for Forge's config spec, over night-config: invalid or missing values are put back to their defaults and the file is saved.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void setConfig(CommentedConfig config) {
        this.config = config;
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            if (!value.valid.test(config.get(value.path))) {
                config.set(value.path, value.def);
                corrected = true;
            }
            if (value.comment != null) config.setComment(value.path, value.comment);
        }
        if (corrected && config instanceof FileConfig file) file.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        public <T> ConfigValue<T> define(String path, T def) { return add(new ConfigValue<>(path, def, o -> def.getClass().isInstance(o))); }
        public BooleanValue define(String path, boolean def) { return add(new BooleanValue(path, def)); }
        public IntValue defineInRange(String path, int def, int min, int max) { return add(new IntValue(path, def, min, max)); }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> def, Predicate<Object> element) {
            return add(new ConfigValue<>(path, def, o -> o instanceof List<?> list && list.stream().allMatch(element)));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(values);
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        final String path;
        final T def;
        final Predicate<Object> valid;
        String comment;
        ForgeConfigSpec spec;

        ConfigValue(String path, T def, Predicate<Object> valid) { this.path = path; this.def = def; this.valid = valid; }
        public T get() { return spec.config.get(path); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean def) { super(path, def, o -> o instanceof Boolean); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int def, int min, int max) { super(path, def, o -> o instanceof Integer i && i >= min && i <= max); }
    }
}
