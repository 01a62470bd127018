package evtetro.box.reading;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** What the tests share: the stand-in server, running the main looper, hosting a screen. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in server where the build points the app's base URL (reading.baseUrl). */
    public static StubServer startServer() throws Exception {
        return StubServer.start(URI.create(System.getProperty("reading.baseUrl")).getPort());
    }

    /** Runs the main looper, its clock included, for about millis ms, letting worker threads finish. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Settles in steps of 100 ms until done holds, for at most 30 s, as a worker thread may be slow. */
    public static void settleUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            settle(100);
        }
    }

    /**
     * ButterKnife's click debounce is a static flag that it sets back through the main looper; a test
     * that ends right after a click leaves it off for the tests after it.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts an activity the way Android does (created, started, resumed, visible) and settles. */
    public static <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        enableClicks();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(500);
        return activity;
    }

    /** Hosts a fragment in a plain activity, as an activity of the app would. */
    public static <T extends Fragment> T host(T fragment) {
        enableClicks();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(500);
        return fragment;
    }
}
