package extras.resources.setup;

import d.a.b.DefaultConfig;

/**
 * Stand-in, with DefaultConfig, for part of the outside library FontInjector stands for. Keeps the
 * configuration the application was started with.
 */
public final class ConfigHolder {
    private static DefaultConfig config;

    private ConfigHolder() {
    }

    public static void setConfig(DefaultConfig config) {
        ConfigHolder.config = config;
    }
}
