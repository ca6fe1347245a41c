// Stand-in for Forge, over night-config: missing or invalid values are put back to their defaults.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.ArrayList;
import java.util.List;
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
        public <T> ConfigValue<T> define(String path, T def) { return new ConfigValue<>(this, path, def, def.getClass()::isInstance); }
        public BooleanValue define(String path, boolean def) { return new BooleanValue(this, path, def); }
        public IntValue defineInRange(String path, int def, int min, int max) { return new IntValue(this, path, def, min, max); }
        public ForgeConfigSpec build() { return spec; }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> def, Predicate<Object> valid) {
            return new ConfigValue<>(this, path, def, o -> o instanceof List<?> list && list.stream().allMatch(valid));
        }
    }

    public static class ConfigValue<T> {
        private final ForgeConfigSpec spec;
        private final String path, comment;
        private final T def;
        private final Predicate<Object> valid;

        ConfigValue(Builder builder, String path, T def, Predicate<Object> valid) {
            spec = builder.spec;
            comment = builder.comment;
            builder.comment = null;
            this.path = path;
            this.def = def;
            this.valid = valid;
            spec.values.add(this);
        }

        public T get() { return spec.config.get(path); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String path, boolean def) { super(builder, path, def, Boolean.class::isInstance); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String path, int def, int min, int max) { super(builder, path, def, o -> o instanceof Integer i && i >= min && i <= max); }
    }
}
