/*
 * Spaces a grid of sectioned items so that every cell in a row keeps the same width, while the
 * screen edges and the gaps between columns get fixed sizes. On first use getItemOffsets picks up
 * the section adapter and registers SectionAdapterObserver, so updateSections rebuilds each
 * section's start and end positions whenever the data changes. It also converts the dp settings to
 * pixels once, from the RecyclerView's display. An item's offsets depend on its 1-based index
 * within its section: the column decides left and right, the first row gets sectionGap on top, and
 * the last row gets it at the bottom. Section headers and positions outside the data get zero
 * offsets.
 */
package evtetro.box.reading.space;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用本类前，Adapter需继承BaseSectionQuickAdapter
 *
 *
 *
 * 这是Section内部的间距
 *              ↕ sectionGap
 *  horizontalSpace      verticalSpace
 *     <-----><----->     ↕verticalSpace
 *     ____  ____  ____
 *    |    ||    ||    |
 *    |____||____||____|
 *    |    ||    ||    |
 *    |____||____||____|
 *              ↕ sectionGap
 *
 *
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter currently observed; setAdapter replaces it when the RecyclerView's adapter changes.
     */
    private BaseSectionQuickAdapter adapter;
    private RecyclerView.AdapterDataObserver adapterObserver = new SectionAdapterObserver(this);
    private List<Section> sections = new ArrayList<>();  // 使用section数组储存每一组的位置
    private float horizontalSpace;              // 水平方向的间距，单位dp
    private float verticalSpace;                // 垂直方向的间距，单位dp
    private float sectionGap;                   // Section之间的间距，单位dp
    private float edgeMargin;                   // Section到屏幕边缘间距，位dp

    private int horizontalSpacePx = -1;         // -1 until computePixelSpacing runs
    private int verticalSpacePx = -1;
    private int sectionGapPx;
    private int edgeMarginPx;
    private int averageGap;                     // 覆盖间距的平均值

    public GridSectionAverageGapItemDecoration(float horizontalSpace, float verticalSpace, float sectionGap, float edgeMargin) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.sectionGap = sectionGap;
        this.edgeMargin = edgeMargin;
    }

    /**
     * Linear scan over the sections; returns null when no section's inclusive range holds pos.
     */
    private Section findSection( int pos) {
        for (Section s : sections) {
            if (s.contains(pos)) {
                return s;
            }
        }
        return null;
    }

    /**
     * pos is 1-based within the section. Example: 7 items and spanCount 3 give lastRowCount 1, so
     * only pos 7 (above 6) is in the last row; with 6 items lastRowCount is 0, so pos 4 to 6
     * qualify.
     */
    private boolean isLastRow( int pos, int spanCount, int sectionCount) {
        int lastRowCount = sectionCount % spanCount;
        return pos > sectionCount - (lastRowCount == 0 ? spanCount : lastRowCount);
    }

    /**
     * 根据Section头部划分每一组的起止位置
     */
    void updateSections() {
        if (adapter == null) {
            return;
        }
        // Walks every adapter item. Non-header items stretch the open section's endPos, and each
        // header closes the open section at the item before it and starts a new one right after
        // it. Example: header, A, B, header, C gives sections 1..2 and 4..4.
        sections.clear();
        Section section = new Section();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            SectionEntity b = (SectionEntity) adapter.getItemOrNull(i);
            if (b == null || !b.isHeader()) {    // 普通Item
                section.endPos = i;
                continue;
            }
            // A header at index 0 has nothing before it to close, so the starting empty Section is
            // dropped.
            if (i != 0) {
                section.endPos = i - 1;
                sections.add(section);
            }
            section = new Section();
            section.startPos = i + 1;
        }
        // Adds the section still open when the loop ends, which the loop itself never adds.
        if (!sections.contains(section)) {                    // 最后一个
            sections.add(section);
        }

    }

    /**
     * Moves the observer from the old adapter to the new one, so only the current adapter triggers
     * rebuilds, then builds the sections at once.
     */
    private void setAdapter( BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(adapterObserver);
        updateSections();
    }

    private void computePixelSpacing( RecyclerView parent, int spanCount) {
        // load the metrics
        DisplayMetrics metrics = new DisplayMetrics();
        // The metrics are read from the RecyclerView's display only on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = parent.getDisplay();
            display.getMetrics(metrics);
        }

        // compute the pixel spacing
        horizontalSpacePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpace, metrics);
        verticalSpacePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpace, metrics);
        edgeMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeMargin, metrics);
        sectionGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionGap, metrics);
        // The left and right offsets of each column add up to averageGap, so all cells share one
        // width. Example: spanCount 3, horizontalSpacePx 10 and edgeMarginPx 16 give (20 + 32) / 3
        // = 17 with integer division.
        averageGap = (horizontalSpacePx * (spanCount - 1) + edgeMarginPx * 2) / spanCount;
    }

    @Override
    public void getItemOffsets( Rect outRect,  View view,  RecyclerView parent,  RecyclerView.State state) {
        // Section spacing applies only to a GridLayoutManager paired with a section adapter; any
        // other setup gets the default empty offsets.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager
                && parent.getAdapter() instanceof BaseSectionQuickAdapter)
                ) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter = (BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>) parent.getAdapter();

        // Reference comparison, so switching to another adapter re-registers the observer and
        // rebuilds the sections.
        if (this.adapter != adapter) {
            setAdapter(adapter);
        }

        int spanCount = gridLayoutManager.getSpanCount();
        int absolutePos = parent.getChildAdapterPosition(view);        // 绝对位置
        int pos = absolutePos - adapter.getHeaderLayoutCount();         // 删去Headerview后的左边，用于Section判断
        SectionEntity data = adapter.getItemOrNull(pos);

        // 如果是Header和Footer，忽略
        if (data == null || data.isHeader()) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        Section section = findSection(pos);

        // Pixel values are computed once, on the first decorated item, using that call's span
        // count; later span count changes do not recompute them.
        if (horizontalSpacePx < 0 || verticalSpacePx < 0) {
            computePixelSpacing(parent, spanCount);
        }

        outRect.top = verticalSpacePx;
        outRect.bottom = 0;
        int p = pos + 1 - section.startPos;             // + 1转换为1开始
        // s is the column number, with the last column mapped to 0. Example: spanCount 3 and p =
        // 1, 2, 3 give s = 1, 2, 0.
        int s = p % spanCount;

        // 特殊处理一下，头/尾item
        if (s == 1) {             // 第一个 row == 1 ,从1开始
            outRect.left = edgeMarginPx;
            outRect.right = averageGap - outRect.left;
        }
        else if (s == 0) {                    // 最后一个 row == 0
            outRect.left = averageGap - edgeMarginPx;
            outRect.right = edgeMarginPx;
        }
        else {
            // With the numbers above (10, 16, 17), the left/right offsets are 16/1 for the first
            // column, 9/8 for the middle and 1/16 for the last.
            outRect.left = horizontalSpacePx - (averageGap - edgeMarginPx);
            outRect.right = averageGap - outRect.left;
        }

        // p no greater than spanCount means the item sits in the section's first row, so
        // sectionGap replaces verticalSpace on top.
        if (p - spanCount <= 0) {         //处理header之下，加上sectionGap
            outRect.top = sectionGapPx;
        }
        if (isLastRow(p, spanCount, section.count())) {         //处理footer之上，加上sectionGap
            outRect.bottom = sectionGapPx;
        }

    }

    /**
     * 这个section表示 startPos ~ endPos 之间的为一个section
     */
    private class Section {

        public int startPos = 0;

        public int endPos = 0;

        public boolean contains( int pos) {
            return pos >= startPos && pos <= endPos;
        }

        public int count() {
            return endPos - startPos + 1;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Section{");
            sb.append("startPos=").append(startPos);
            sb.append(", endPos=").append(endPos);
            sb.append('}');
            return sb.toString();
        }

    }

}
