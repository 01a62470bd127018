/*
 * Spaces grid items after skipping headerCount leading adapter positions, which get zero offsets.
 * With includeEdge, spacing also appears at the outer left and right edges and below each item,
 * and verticalSpacing sits above the first row. Without it, spacing appears only between columns
 * and verticalSpacing only between rows.
 */
package evtetro.box.reading.space;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int verticalSpacing;
    private boolean includeEdge;
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, int verticalSpacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Shifts positions so the first item after the headers is column 0; a view with no
            // adapter position (-1) also turns negative and gets zero offsets.
            int position = parent.getChildAdapterPosition(view) - headerCount; // item position
            if (position  >= 0) {

                int column = position % spanCount; // item column
                if (includeEdge) {
                    // Example with spanCount 3 and spacing 12: left/right come out as 12/4, 8/8
                    // and 4/12, so each outer edge and each gap between columns totals 12.
                    outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                    outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                    if (position < spanCount) { // top edge
                        outRect.top = verticalSpacing;
                    }
                    outRect.bottom = spacing; // item bottom
                } else {
                    // With the same values and no edges: 0/8, 4/4 and 8/0.
                    outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                    outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                    if (position >= spanCount) {
                        outRect.top = verticalSpacing; // item top
                    }
                }
            } else {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }

    }
}
