/*
 * Stand-in for androidx.emoji (EmojiCompat), which no registry serves: init only keeps the config it was given.
 * Nothing in the app reads EmojiCompat afterwards, so no emoji data is loaded.
 */
package androidx.emoji.text;

public class EmojiCompat {

    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    /**
     * Sets up the single instance with the given config; a second call keeps the first instance.
     */
    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    /**
     * How the emoji data would be found.
     */
    public abstract static class Config {
    }
}
