/*
 * Tests LogActivity, which edits the LogModel passed as the model extra; null means a new note.
 * The fill helper types a title and content and then taps the top bar's right image, so each call
 * is one save attempt. A successful save writes through LitePal and finishes the activity.
 * Sensitive words or blank content stop the save.
 */
package evtetro.box.reading.ui.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.model.LogModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The note editor. */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    private static LogActivity start(LogModel model) {
        // Passing null opens the editor for a new note, as savesNewNote and
        // rejectsSensitiveAndEmpty do.
        return TestSupport.start(LogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogActivity.class).putExtra("model", model));
    }

    private static void fill(Activity activity, String title, String content) {
        ((EditText) activity.findViewById(R.id.title)).setText(title);
        ((EditText) activity.findViewById(R.id.content)).setText(content);
        activity.findViewById(R.id.top_bar_right_image).performClick();
    }

    /** A new note with a picked image is saved with title, content, date and image path. */
    @Test
    public void savesNewNote() {
        LogActivity activity = start(null);
        activity.findViewById(R.id.add).performClick();
        // The add button starts an image picker for result. The test answers it directly with a
        // file URI, so no picker runs.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/p.jpg")));
        fill(activity, "标题", "内容");
        // Only rows with a date are counted, so the row found must be one the save stamped with a
        // date.
        List<LogModel> all = LitePal.where("date is not null").find(LogModel.class);
        assertEquals(1, all.size());
        assertEquals("标题/内容//sdcard/p.jpg", all.get(0).getTitle() + "/" + all.get(0).getContent() + "/" + all.get(0).getImg());
        assertTrue(activity.isFinishing());
    }

    /** An existing note is shown and updated in place. */
    @Test
    public void editsNote() {
        LogModel note = new LogModel();
        note.setContent("旧");
        // Saved first so the note has a row id. The single row found afterwards shows the edit
        // updated it instead of inserting a copy.
        note.save();
        LogActivity activity = start(note);
        assertEquals("旧", ((EditText) activity.findViewById(R.id.content)).getText().toString());
        fill(activity, "题", "新");
        List<LogModel> all = LitePal.findAll(LogModel.class);
        assertEquals(1, all.size());
        assertEquals("题/新", all.get(0).getTitle() + "/" + all.get(0).getContent());
    }

    /** A sensitive word in title or content shows the tip (each closes itself), blank content toasts; nothing is saved. */
    @Test
    public void rejectsSensitiveAndEmpty() {
        LogActivity activity = start(null);
        fill(activity, "赌博", "内容");
        // A title containing a blocked word shows a QMUITipDialog instead of saving.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof QMUITipDialog);
        fill(activity, "标题", "谈毒品的事");
        // The content is checked as well: the second attempt shows another tip even though the
        // title is fine.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After 1500 ms both tips are closed, which shows each one dismisses itself on a timer.
        TestSupport.settle(1500);
        assertFalse(first.isShowing() || ShadowDialog.getLatestDialog().isShowing());
        // Content made only of spaces counts as empty, so it is rejected with a toast.
        fill(activity, "标题", "  ");
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        // None of the three attempts wrote a row, and the activity is still open.
        assertTrue(LitePal.findAll(LogModel.class).isEmpty());
        assertFalse(activity.isFinishing());
    }
}
