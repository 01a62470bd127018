package evtetro.box.reading.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haitang.literature.library.R;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.model.XsModel;
import evtetro.box.reading.ui.second.DbDetailActivity;
import evtetro.box.reading.ui.second.NovelActivity;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J4: the novel tab. */
@RunWith(RobolectricTestRunner.class)
public class NovelFragmentTest {

    /** Five icons, 36 novels (rows 4..39) with parsed descriptions; taps open their screens after the ad step. */
    @Test
    public void showsAndOpens() {
        NovelFragment fragment = TestSupport.host(new NovelFragment());
        RecyclerView funList = fragment.requireView().findViewById(R.id.funList);
        RecyclerView rv = fragment.requireView().findViewById(R.id.rv);
        XsModel first = LitePal.findAll(XsModel.class).get(4);
        assertEquals(5, funList.getAdapter().getItemCount());
        assertEquals(36, rv.getAdapter().getItemCount());
        TextView title = rv.getChildAt(0).findViewById(R.id.title);
        TextView des = rv.getChildAt(0).findViewById(R.id.des);
        assertEquals(first.name, title.getText().toString());
        assertEquals(String.join("", Jsoup.parse(first.content).select("p").eachText()), des.getText().toString());

        ShadowActivity host = shadowOf(fragment.requireActivity());
        funList.getChildAt(2).performClick();
        assertNull(host.peekNextStartedActivity());
        TestSupport.settle(300);
        Intent intent = host.getNextStartedActivity();
        assertEquals(NovelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("type", -1));

        rv.getChildAt(0).performClick();
        TestSupport.settle(300);
        intent = host.getNextStartedActivity();
        assertEquals(DbDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.name, intent.getStringExtra("title"));
        assertEquals(first.content, intent.getStringExtra("content"));
    }
}
