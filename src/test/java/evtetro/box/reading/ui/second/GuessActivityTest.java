/*
 * Drives GuessActivity, a quiz over the novels from DatabaseHelper.getNovels(). Each question
 * shows option strings in list2, and the tap helper picks one by comparing with the expected
 * field. The tests reach the activity in three ways: the intent started by GuessFragment's button,
 * a direct intent with type 3, and the companion startGuess helper with type 0. A wrong answer
 * toasts. A right answer opens a dialog whose next and exit buttons move on or finish. The
 * previous and next buttons toast at either end.
 */
package evtetro.box.reading.ui.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.model.DataModel;
import evtetro.box.reading.ui.GuessFragment;
import evtetro.box.reading.util.DatabaseHelper;
import evtetro.box.reading.view.DialogAdd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The novel-type quiz, opened from GuessFragment. */
@RunWith(RobolectricTestRunner.class)
public class GuessActivityTest {

    /** qib1 opens type 3; a right answer's dialog goes to the next question, exit closes. */
    @Test
    public void quiz() {
        // The fragment's button starts the quiz, but the intent is only recorded by the host's
        // shadow, so the activity is built by hand from it below.
        GuessFragment fragment = TestSupport.host(new GuessFragment());
        fragment.requireView().findViewById(R.id.qib1).performClick();
        TestSupport.settle(300);
        Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("type", -1));
        GuessActivity activity = Robolectric.buildActivity(GuessActivity.class, intent).setup().get();
        // Runs 3000 ms of posted work so the question and its options are in place before any
        // assertion or tap.
        TestSupport.settle(3000);
        assertEquals("猜小说", ((QMUITopBarLayout) activity.findViewById(R.id.topBar)).getTopBar().getTitle().toString());
        List<DataModel> novels = DatabaseHelper.getNovels();
        RecyclerView options = activity.findViewById(R.id.list2);
        // For type 3 the right answer is the first novel's movieType. With other=true the test
        // taps a wrong option and gets the error toast. With other=false it taps the right one,
        // which opens the dialog.
        tap(options, novels.get(0).movieType, true);
        assertEquals("您猜错了", ShadowToast.getTextOfLatestToast());
        tap(options, novels.get(0).movieType, false);
        // Next in the dialog moves on to question two, whose right answer is the second novel's
        // type. The dialog shown after that answer is a new one, and its exit button finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_next).performClick();
        TestSupport.settle(300);
        tap(options, novels.get(1).movieType, false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Previous stops at the first question and next at the last, each with a toast. */
    @Test
    public void bounds() {
        GuessActivity activity = TestSupport.start(GuessActivity.class, new Intent().putExtra("type", 3));
        TestSupport.settle(3000);
        activity.findViewById(R.id.previous).performClick();
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        // Starting at question one, size minus 1 clicks of next reach the last question; with 10
        // novels that is 9 clicks.
        for (int i = 1; i < DatabaseHelper.getNovels().size(); i++) {
            activity.findViewById(R.id.next).performClick();
        }
        // Clears earlier toasts so the assertion sees only the one from the extra click past the
        // end.
        ShadowToast.reset();
        activity.findViewById(R.id.next).performClick();
        assertEquals("已经是最后一个了", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(300);
        RecyclerView options = activity.findViewById(R.id.list2);
        DataModel last = DatabaseHelper.getNovels().get(DatabaseHelper.getNovels().size() - 1);
        // A right answer on the last question followed by next in its dialog gives the same
        // end-of-list toast instead of moving on.
        tap(options, last.movieType, false);
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_next).performClick();
        assertEquals("已经是最后一个了", ShadowToast.getTextOfLatestToast());
    }

    /** The helper starts type 0 at the first row of its range (row 50), whose story is the right option. */
    @Test
    public void storyQuizFromHelper() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GuessActivity.Companion.startGuess(host, 0);
        // startGuess only starts an intent from the host, so the activity is built from the intent
        // the host's shadow recorded.
        GuessActivity activity = Robolectric.buildActivity(GuessActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSupport.settle(3000);
        // For type 0 the options are story texts, so matching on des finds the right option. The
        // dialog that follows must be a DialogAdd.
        tap(activity.findViewById(R.id.list2), DatabaseHelper.getNovels().get(50).des, false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogAdd);
    }

    /** Taps the first option that is (or, when other, is not) the given type. */
    private static void tap(RecyclerView list, String type, boolean other) {
        // Options are read from the adapter's data instead of from child views, so an option that
        // is not laid out can still be chosen.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // With other=false this picks an option equal to type; with other=true it picks the
            // first one that differs.
            if (adapter.getData().get(i).equals(type) != other) {
                // Calls the item-click listener directly with the position, the same path a row
                // tap takes, without needing laid-out rows.
                adapter.getOnItemClickListener().onItemClick(adapter, list, i);
                return;
            }
        }
        // Fails the test when no option qualifies, for example when the right answer is missing,
        // instead of passing silently.
        throw new AssertionError("no option for " + type);
    }
}
