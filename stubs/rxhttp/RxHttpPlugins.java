package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttpPlugins' cache settings: where answers are cached, the mode, and the form
 * keys left out of the cache key. The size limit is not enforced.
 */
public class RxHttpPlugins {
    public static File dir;
    public static CacheMode mode;
    public static Set<String> excludedKeys = new HashSet<>();

    public static void setCache(File cacheDir, long cacheMaxSize, CacheMode cacheMode) {
        dir = cacheDir;
        mode = cacheMode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys = new HashSet<>(Arrays.asList(keys));
    }
}
