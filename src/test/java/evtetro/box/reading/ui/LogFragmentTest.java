/*
 * Hosts the quick-notes fragment and drives it through its input field and save button. It checks
 * the tip dialog, the LitePal table, the list order, the intent a tap sends and the delete action
 * offered on a long press. note types and saves a note, texts reads the content of each attached
 * row, and clickText finds a view by its text and clicks it.
 */
package evtetro.box.reading.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.model.LogModel;
import evtetro.box.reading.ui.second.LogActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Quick notes. */
@RunWith(RobolectricTestRunner.class)
public class LogFragmentTest {

    /** Blank input shows the tip, which closes itself, and saves nothing; notes list newest first, open, and delete. */
    @Test
    public void notes() {
        LogFragment fragment = TestSupport.host(new LogFragment());
        View root = fragment.requireView();
        note(root, "  ");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof QMUITipDialog);
        // A second blank save follows before the first tip has gone, and both tips must close by
        // themselves within the wait below.
        note(root, "  ");
        TestSupport.settle(1200);
        assertFalse(tip.isShowing() || ShadowDialog.getLatestDialog().isShowing());
        // Neither blank save wrote a record.
        assertTrue(LitePal.findAll(LogModel.class).isEmpty());
        note(root, "第一条");
        note(root, "第二条");
        RecyclerView rv = root.findViewById(R.id.rv);
        // The second note is listed above the first.
        assertEquals("[第二条, 第一条]", texts(rv).toString());

        rv.getChildAt(0).performClick();
        TestSupport.settle(300);
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), started.getComponent().getClassName());
        // The note reaches LogActivity as a serialized LogModel.
        assertEquals("第二条", ((LogModel) started.getSerializableExtra("model")).getContent());

        // Child 1 is the older note, and its long press opens a dialog offering the delete action.
        rv.getChildAt(1).performLongClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        TestSupport.settle(300);
        assertEquals("[第二条]", texts(rv).toString());
        // The database keeps only the note that was not deleted.
        assertEquals("第二条", LitePal.findAll(LogModel.class).get(0).getContent());
        assertEquals(1, LitePal.findAll(LogModel.class).size());
    }

    private static void note(View root, String text) {
        ((EditText) root.findViewById(R.id.et_des)).setText(text);
        root.findViewById(R.id.qib_save).performClick();
        TestSupport.settle(300);
    }

    private static List<String> texts(RecyclerView rv) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Reads attached children only, which is enough for two rows.
            list.add(((TextView) rv.getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        return list;
    }

    /**
     * Searches depth-first and clicks the first TextView whose text matches exactly. If that click
     * reports no handler, the search goes on to later views. Returns whether a click was handled.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
