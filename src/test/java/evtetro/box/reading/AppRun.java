/*
 * Walks the app's chain of screens in Robolectric. It builds the launcher activity from the
 * package's launch intent and runs the looper until that screen starts another one. It then prints
 * each visible text and follows the next started intent until none is left. The server on the base
 * URL runs for the whole class. If a PrivacyDialog is showing, it is printed and agreed to before
 * the walk moves on.
 */
package evtetro.box.reading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import evtetro.box.reading.mine.PrivacyDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The README's start command, not a test: starts the app the way Android does (the App, the manifest's
 * launcher activity, then each activity it starts) against the stand-in server, and prints the texts each
 * screen shows. A first launch shows the consent dialog, which it agrees to.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    /**
     * Started once in startServer and stopped once in stopServer, so every screen of the run uses
     * the same server.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity. If there is none, the result is null and the
        // loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // Loads the class named by the intent's component. asSubclass throws if that class is
            // not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start, resume and visible, as the system would before the
            // screen is shown.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle(activity);
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            // Returns the latest dialog created during the run, which is not necessarily from this
            // screen. The isShowing check skips dismissed ones.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog");
                print(dialog.getWindow().getDecorView());
                if (dialog instanceof PrivacyDialog) {
                    System.out.println("-- agree");
                    dialog.findViewById(com.haitang.literature.library.R.id.yes).performClick();
                    // Settles again so that whatever the agree click starts is queued before the
                    // next intent is read.
                    settle(activity);
                }
            }
            // Consumes the queued intent. A null result ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Runs the main looper, clock included, until the screen starts another or about 10 s pass. */
    private static void settle(Activity activity) throws InterruptedException {
        // Runs at most 100 rounds of 100 ms of looper time, about 10 s of simulated clock. peek
        // leaves the started intent queued for getNextStartedActivity. The 20 ms real sleep gives
        // background threads time to post their results.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void print(View view) {
        // isShown is false if the view or any ancestor is hidden, so the whole hidden subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            // A text of 61 characters prints as its first 60 followed by an ellipsis. Newlines
            // were already flattened to spaces.
            System.out.println("  " + (text.length() > 60 ? text.substring(0, 60) + "…" : text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
