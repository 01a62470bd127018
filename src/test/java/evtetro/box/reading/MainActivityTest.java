/*
 * Starts MainActivity under Robolectric and checks that the tab segment and the pager agree. There
 * must be four tabs and four pages, and each label must sit at the same index as its fragment
 * class. Selecting the last tab must move the pager, resume that page and leave the banner slot
 * visible.
 */
package evtetro.box.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import androidx.fragment.app.FragmentPagerAdapter;

import evtetro.box.reading.mine.MineFragment;
import evtetro.box.reading.ui.AddBookFragment;
import evtetro.box.reading.ui.CopyFragment;
import evtetro.box.reading.ui.NovelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The four-tab main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Four labelled tabs drive the pager's four pages in the same order; the banner slot is there. */
    @Test
    public void tabsMatchPages() {
        MainActivity main = TestSupport.start(MainActivity.class, new Intent());
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        // Assumes the pager's adapter is a FragmentPagerAdapter. Any other adapter makes this cast
        // throw.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        String[] labels = {"小说", "书架管理", "写作文案", "个人中心"};
        Class<?>[] pages = {NovelFragment.class, AddBookFragment.class, CopyFragment.class, MineFragment.class};
        // Both counts are checked first, so the indexed loop below cannot run past either side.
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, adapter.getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], tabs.getTab(i).getText().toString());
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        tabs.selectTab(3);
        // 300 ms of looper time lets the tab selection reach the pager and the fragment lifecycle
        // reach resumed.
        TestSupport.settle(300);
        assertEquals(3, pager.getCurrentItem());
        // Holds only if getItem(3) returns the instance the pager attached, since a newly created
        // fragment is never resumed.
        assertTrue(adapter.getItem(3).isResumed());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bannerView).getVisibility());
    }
}
