/*
 * Drives the launcher through three launches in one test. It clicks both links in the consent
 * dialog's message and checks the screen and type extra each one opens, then refuses. It launches
 * again to see the dialog come back, agrees, and launches a third time to see the dialog stay
 * hidden. Each launch depends on what the one before it left behind, so the steps can't be
 * reordered.
 */
package evtetro.box.reading.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.haitang.literature.library.R;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.mine.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's first-launch consent dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /** Links open agreement (1) and policy (0); refuse leaves and asks again; agree goes on and is kept. */
    @Test
    public void consent() {
        StartActivity start = TestSupport.start(StartActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        for (String[] link : new String[][] {{"《用户协议》", "1"}, {"《隐私政策》", "0"}}) {
            // Adding 1 moves the offset past the first character of the link text, so the
            // zero-width getSpans query lands inside that link's span.
            int at = text.toString().indexOf(link[0]) + 1;
            text.getSpans(at, at, ClickableSpan.class)[0].onClick(message);
            Intent opened = shadowOf(start).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(Integer.parseInt(link[1]), opened.getIntExtra("type", -1));
        }
        dialog.findViewById(R.id.no).performClick();
        assertTrue(start.isFinishing());
        // Refusing starts nothing, so no next intent is queued.
        assertNull(shadowOf(start).getNextStartedActivity());

        start = TestSupport.start(StartActivity.class, null);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        assertSplash(start);

        start = TestSupport.start(StartActivity.class, null);
        // The agreement was kept, so this launch goes straight on and the latest dialog is not
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertSplash(start);
    }

    /**
     * Checks that the activity has finished and handed over to SplashActivity, and consumes the
     * next started intent in doing so.
     */
    private static void assertSplash(StartActivity start) {
        assertTrue(start.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
