package d.a.b;

/**
 * The configuration the application starts with; ESSApplication hands it to ConfigHolder.
 */
public final class DefaultConfig {
    public static final DefaultConfig config = new DefaultConfig();

    private DefaultConfig() {
    }
}
