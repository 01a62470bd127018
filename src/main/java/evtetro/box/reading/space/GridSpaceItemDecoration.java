/*
 * Gives grid items equal gaps between columns with no outer edge spacing, and a vertical gap above
 * every row except the first. spanCount must match the layout manager's, because the column is
 * derived from it.
 */
package evtetro.box.reading.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int verticalSpacing;

    /**
     * @param spanCount 列数
     * @param spacing   列间距
     */
    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int spacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // Example: spanCount 3 and spacing 10 give left/right 0/7, 3/4 and 6/0, so each gap
        // between columns totals 10.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position>=spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
