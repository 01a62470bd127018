/*
 * Draws divider drawables between RecyclerView items. getItemOffsets reserves room for one divider
 * before each item except the first, along the axis chosen by orientation. onDrawOver then paints
 * the divider over the children after they are drawn. Both methods return at once when divider is
 * null, so a null drawable turns the decoration off. The divider's intrinsic height and width give
 * the sizes in both methods.
 */
package evtetro.box.reading.space;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared with GridLayoutManager.VERTICAL and HORIZONTAL in getItemOffsets; any other value
     * leaves the offsets empty, while onDrawOver ignores it.
     */
    private int orientation;

    private Drawable divider;

    public GridItemDecoration(int orientation, Drawable divider) {
        this.orientation = orientation;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        // The first item gets no offset, and so does a view with no layout position, since
        // RecyclerView reports that as -1.
        if (childLayoutPosition < 1) {
            return;
        }
        if (orientation == GridLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else if (orientation == GridLayoutManager.HORIZONTAL) {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        int width = parent.getWidth();
        // Each child gets two strips: one divider-width wide ending at the child's left edge, from
        // its top plus top margin to its bottom plus bottom margin; and one divider-height tall
        // ending at its top edge, from the left padding to the parent's full width.
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            int left = parent.getPaddingLeft() + childAt.getPaddingLeft();
            int bottom = childAt.getTop() - params.topMargin;
            int top = bottom - divider.getIntrinsicHeight();

            int stripTop = childAt.getTop() + params.topMargin;
            int stripBottom = childAt.getBottom() + params.bottomMargin;
            int stripRight = childAt.getLeft() - params.leftMargin;
            int stripLeft = stripRight - divider.getIntrinsicWidth();
            divider.setBounds(stripLeft, stripTop, stripRight, stripBottom);
            divider.draw(c);
            divider.setBounds(left, top, width, bottom);
            divider.draw(c);
        }
    }

}
