/*
 * Checks NovelActivity, which lists one category of XsModel rows chosen by the type extra. It also
 * checks DbDetailActivity, which shows one novel's HTML in a WebView. Each type is expected to
 * show the 40 rows that start at 40 + 40 * type in LitePal's order. A row tap must start the
 * detail page with the novel's name and content as extras. The detail test checks the HTML after
 * the page has rewritten it.
 */
package evtetro.box.reading.ui.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.model.XsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** A category's novels and a novel's page. */
@RunWith(RobolectricTestRunner.class)
public class NovelActivityTest {

    /** Types 0-4 show their title and 40 novels each; a tapped novel opens its page with name and content. */
    @Test
    public void categoriesOpenNovel() {
        List<XsModel> all = LitePal.findAll(XsModel.class);
        String[] titles = {"男生小说", "女生小说", "人气小说", "完结小说", "排行小说"};
        NovelActivity screen = null;
        // Types run from 4 down to 0, so the screen left after the loop is type 0 and its first
        // row is the one clicked.
        for (int type = 4; type >= 0; type--) {
            screen = TestSupport.start(NovelActivity.class, new Intent().putExtra("type", type));
            RecyclerView rv = screen.findViewById(R.id.rv);
            QMUITopBarLayout topBar = screen.findViewById(R.id.topBar);
            assertEquals(titles[type], topBar.getTopBar().getTitle().toString());
            assertEquals(40, rv.getAdapter().getItemCount());
            // Each category is a block of 40 rows; for example, type 2 starts at 40 + 80 = 120 and
            // type 0 at 40, so none of these types starts below row 40.
            assertEquals(all.get(40 + 40 * type).name,
                    ((android.widget.TextView) rv.getChildAt(0).findViewById(R.id.title)).getText().toString());
        }
        ((RecyclerView) screen.findViewById(R.id.rv)).getChildAt(0).performClick();
        TestSupport.settle(300);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Compares the target class by name because the intent is only recorded, not launched.
        assertEquals(DbDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(all.get(40).name, intent.getStringExtra("title"));
        assertEquals(all.get(40).content, intent.getStringExtra("content"));
    }

    /** The page loads the novel's HTML with images fitted, links dead and the reply block gone. */
    @Test
    public void detailCleansHtml() {
        XsModel novel = LitePal.findAll(XsModel.class).get(40);
        DbDetailActivity page = TestSupport.start(DbDetailActivity.class,
                new Intent().putExtra("title", novel.name).putExtra("content", novel.content));
        WebView webView = page.findViewById(R.id.webView);
        // The page loads its HTML asynchronously, so the test waits until the WebView shadow has
        // recorded a loadDataWithBaseURL call.
        TestSupport.settleUntil(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertEquals(novel.name, ((QMUITopBarLayout) page.findViewById(R.id.topBar)).getTopBar().getTitle().toString());
        // The novel's image ends up pointing at a bundled asset with width 100% and height auto.
        assertTrue(html.contains("<img src=\"file:///android_asset/covers/5.png\" width=\"100%\" height=\"auto\">"));
        // Links keep their text but lose their href, leaving a bare a tag.
        assertTrue(html.contains("<a>点击阅读全文</a>"));
        assertTrue(html.contains("故事从一个平凡的清晨开始。"));
        // No inline style, href or reply-read marker may remain anywhere in the output.
        assertFalse(html.contains("style") || html.contains("href") || html.contains("reply-read"));
    }
}
