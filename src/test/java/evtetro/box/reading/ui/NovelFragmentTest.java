/*
 * Hosts the novel tab and checks its icon list and novel list against the XsModel records. A row's
 * description is the text of the content's HTML paragraphs and is filled in after binding. The
 * second test binds one holder to two rows in quick succession. It then steps the main looper by
 * hand to show that the earlier binding's result never lands in the row.
 */
package evtetro.box.reading.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haitang.literature.library.R;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.adapter.NovelAdapter;
import evtetro.box.reading.model.XsModel;
import evtetro.box.reading.ui.second.DbDetailActivity;
import evtetro.box.reading.ui.second.NovelActivity;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The novel tab. */
@RunWith(RobolectricTestRunner.class)
public class NovelFragmentTest {

    /** Five icons, 36 novels (rows 4..39) with parsed descriptions; taps open their screens after the ad step. */
    @Test
    public void showsAndOpens() {
        NovelFragment fragment = TestSupport.host(new NovelFragment());
        RecyclerView funList = fragment.requireView().findViewById(R.id.funList);
        RecyclerView rv = fragment.requireView().findViewById(R.id.rv);
        // Record 4 is the first one the list shows.
        XsModel first = LitePal.findAll(XsModel.class).get(4);
        assertEquals(5, funList.getAdapter().getItemCount());
        assertEquals(36, rv.getAdapter().getItemCount());
        TextView title = rv.getChildAt(0).findViewById(R.id.title);
        TextView des = rv.getChildAt(0).findViewById(R.id.des);
        // The description is filled in later than the title, so the test waits for it.
        TestSupport.settleUntil(() -> des.length() > 0);
        assertEquals(first.name, title.getText().toString());
        // The expected text joins every p element's text with no separator, as description below
        // does.
        assertEquals(String.join("", Jsoup.parse(first.content).select("p").eachText()), des.getText().toString());

        ShadowActivity host = shadowOf(fragment.requireActivity());
        funList.getChildAt(2).performClick();
        // The click itself starts nothing; the intent appears only after settling.
        assertNull(host.peekNextStartedActivity());
        TestSupport.settle(300);
        Intent intent = host.getNextStartedActivity();
        assertEquals(NovelActivity.class.getName(), intent.getComponent().getClassName());
        // Icon 2 sends its own position as the type.
        assertEquals(2, intent.getIntExtra("type", -1));

        rv.getChildAt(0).performClick();
        TestSupport.settle(300);
        intent = host.getNextStartedActivity();
        assertEquals(DbDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.name, intent.getStringExtra("title"));
        assertEquals(first.content, intent.getStringExtra("content"));
    }

    /** A row bound again before its parse thread ends shows the description of the novel bound last. */
    @Test
    public void reboundRowKeepsItsDescription() throws InterruptedException {
        NovelFragment fragment = TestSupport.host(new NovelFragment());
        RecyclerView rv = fragment.requireView().findViewById(R.id.rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        TextView des = holder.itemView.findViewById(R.id.des);
        // Binding the same holder to 1 and then to 2 starts two parses, and the later one must
        // win.
        rv.getAdapter().bindViewHolder(holder, 1);
        rv.getAdapter().bindViewHolder(holder, 2);
        // Gives both background parses time to finish and post their results before the looper is
        // drained.
        Thread.sleep(1000);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Running one task at a time catches row 1's text even if it shows only briefly before row
        // 2's replaces it.
        while (!looper.isIdle()) {
            looper.runOneTask();
            assertNotEquals(description(rv, 1), des.getText().toString());
        }
        TestSupport.settleUntil(() -> description(rv, 2).equals(des.getText().toString()));
        assertEquals(description(rv, 2), des.getText().toString());
    }

    /**
     * Builds the expected description from the adapter's item in the same way the row shows it.
     */
    private static String description(RecyclerView rv, int position) {
        XsModel model = ((NovelAdapter) rv.getAdapter()).getItem(position);
        return String.join("", Jsoup.parse(model.content).select("p").eachText());
    }
}
