package d.a.b;

/**
 * Stand-in, with ConfigHolder, for part of the outside library FontInjector stands for. The
 * configuration the application starts with; ESSApplication hands it to ConfigHolder.
 */
public final class DefaultConfig {
    public static final DefaultConfig config = new DefaultConfig();

    private DefaultConfig() {
    }
}
