package h;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import h.f.b.b;

/**
 * Stand-in for RxHttpPlugins' cache settings: where answers are cached, the mode, and the form
 * keys left out of the cache key. The size limit is not enforced.
 */
public class e_2 {
    public static File dir;
    public static b mode;
    public static Set<String> excludedKeys = new HashSet<>();

    public static void h(File cacheDir, long cacheMaxSize, b cacheMode) {
        dir = cacheDir;
        mode = cacheMode;
    }

    public static void j(String... keys) {
        excludedKeys = new HashSet<>(Arrays.asList(keys));
    }
}
