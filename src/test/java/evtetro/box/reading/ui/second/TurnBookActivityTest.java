/*
 * Writes a 300-line UTF-8 text file and starts TurnBookActivity through its static start helper
 * from a plain host activity. It then checks paging in the NurReaderView. The first page must be a
 * prefix of the file, and a tap on the right side must show the text that follows it. The change
 * must also be logged under tag 8899.
 */
package evtetro.box.reading.ui.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.haitang.literature.library.R;
import com.nurmemet.readbook.widget.NurReaderView;

import evtetro.box.reading.TestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Reading a local text file page by page. */
@RunWith(RobolectricTestRunner.class)
public class TurnBookActivityTest {

    /** Shows the file's first page; a tap on the right half shows the next one and reports it. */
    @Test
    public void turnsPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder text = new StringBuilder();
        // Three hundred lines make the file longer than one page, so the first page must be a
        // strict prefix of the text.
        for (int i = 1; i <= 300; i++) {
            text.append("第").append(i).append("行\n");
        }
        File file = new File(app.getFilesDir(), "book.txt");
        Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper only starts an intent from the shelf activity. The recorded intent, carrying
        // the title, path and the 7L value, then starts the activity under test.
        TurnBookActivity.start(shelf, "书", file.getPath(), 7L);
        TurnBookActivity activity = TestSupport.start(TurnBookActivity.class,
                shadowOf(shelf).getNextStartedActivity());
        NurReaderView reader = activity.findViewById(R.id.nurReaderView);
        String first = reader.getText().toString();
        assertTrue(first.startsWith("第1行\n") && first.length() < text.length());
        long t = SystemClock.uptimeMillis();
        // Three quarters of the width lies in the right half, the side that turns forward.
        float x = reader.getWidth() * 0.75f;
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        // A down and an up at the same point 50 ms apart make a tap, not a swipe.
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
        String second = reader.getText().toString();
        // The second page must start exactly where the first ended: the file text after the first
        // page's length begins with it.
        assertTrue(second.startsWith("第") && text.substring(first.length()).startsWith(second));
        // The first logged change names page 1 after one turn, so pages are counted from 0.
        assertEquals("onChange: 1", ShadowLog.getLogsForTag("8899").get(0).msg);
    }
}
