/*
 * Lays each decoration out in a real RecyclerView with a three-column GridLayoutManager inside a
 * Robolectric activity. It then asks the layout manager for one item's offsets and compares them
 * with expected rects. grid builds and settles the list, offsets reads the rect for an adapter
 * position, and strings supplies a plain adapter of placeholder items. The section test also adds
 * an item and a header view afterwards, to check that the offsets follow the adapter's changes.
 */
package evtetro.box.reading.space;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haitang.literature.library.R;

import evtetro.box.reading.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The grid decorations, each laid out in a three-column grid. */
@RunWith(RobolectricTestRunner.class)
public class ItemDecorationTest {

    /** Sections split at their headers, get their gaps in dp, follow items added later and skip header views. */
    @Test
    public void sectionGaps() {
        // Each lambda implements SectionEntity's single method and reports whether the entry is a
        // header. The list is a header, four items, a header, then two items.
        SectionEntity header = () -> true;
        SectionEntity item = () -> false;
        List<SectionEntity> data = new ArrayList<>(Arrays.asList(header, item, item, item, item, header, item, item));
        BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter =
                new BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>(R.layout.item_copy, R.layout.item_copy, data) {
                    @Override
                    protected void convertHeader(BaseViewHolder holder, SectionEntity entity) {
                    }

                    @Override
                    protected void convert(BaseViewHolder holder, SectionEntity entity) {
                    }
                };
        RecyclerView rv = grid(adapter, new GridSectionAverageGapItemDecoration(8, 8, 16, 12));
        // averageGap (8 * 2 + 12 * 2) / 3 = 13: first column 12/1, top of a section 16, header none
        assertEquals(new Rect(12, 16, 1, 0), offsets(rv, 1));
        // Position 5 is the second header, which gets no offsets.
        assertEquals(new Rect(0, 0, 0, 0), offsets(rv, 5));
        adapter.addData(item);
        TestSupport.settle(300);
        // The added item is position 8, the third column of the second section (6, 7, 8). Its
        // sides mirror the first column as 1/12, and top 16 starts the section. It also gets a
        // bottom of 16, where position 1, with a row below it, got 0.
        assertEquals(new Rect(1, 16, 12, 16), offsets(rv, 8));
        adapter.addHeaderView(new View(rv.getContext()));
        TestSupport.settle(300);
        // The header view shifts adapter positions by one and takes position 0, which gets no
        // offsets.
        assertEquals(new Rect(0, 0, 0, 0), offsets(rv, 0));
    }

    /** Spacing split across the columns, with the outer edges when includeEdge is set. */
    @Test
    public void spacing() {
        RecyclerView rv = grid(strings(6), new GridSpacingItemDecoration(3, 12, 8, true, 0));
        // A spacing of 12 is split across three columns: column 1 gets 12 - 12/3 = 8 on the left
        // and 2 * 12/3 = 8 on the right. The first row's top is 8, and both checked bottoms are
        // 12.
        assertEquals(new Rect(8, 8, 8, 12), offsets(rv, 1));
        // Position 3 starts the second row in column 0: left 12, right 12/3 = 4, and no top.
        assertEquals(new Rect(12, 0, 4, 12), offsets(rv, 3));
    }

    /** The divider's height above every item but the first in a vertical grid. */
    @Test
    public void divider() {
        GradientDrawable divider = new GradientDrawable();
        // The divider is 2 wide and 3 tall; only its height shows in these vertical offsets.
        divider.setSize(2, 3);
        RecyclerView rv = grid(strings(6), new GridItemDecoration(GridLayoutManager.VERTICAL, divider));
        assertEquals(new Rect(0, 0, 0, 0), offsets(rv, 0));
        // Position 4 is in the second row and gets the divider's 3 as its top.
        assertEquals(new Rect(0, 3, 0, 0), offsets(rv, 4));
    }

    private static BaseQuickAdapter<String, BaseViewHolder> strings(int count) {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_copy, new ArrayList<>(Collections.nCopies(count, "x"))) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
            }
        };
    }

    /**
     * The decoration is added before the adapter, and the view is attached to the activity before
     * settling, so the first layout already includes it.
     */
    private static RecyclerView grid(RecyclerView.Adapter<?> adapter, RecyclerView.ItemDecoration decoration) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.addItemDecoration(decoration);
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        TestSupport.settle(300);
        return rv;
    }

    private static Rect offsets(RecyclerView rv, int position) {
        Rect rect = new Rect();
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out, so
        // only on-screen positions can be passed.
        rv.getLayoutManager().calculateItemDecorationsForChild(rv.findViewHolderForAdapterPosition(position).itemView, rect);
        return rect;
    }
}
