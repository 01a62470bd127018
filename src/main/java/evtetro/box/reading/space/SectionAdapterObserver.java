/*
 * Holds the one decoration that creates it as a field initializer, and rescans the whole item list
 * on every event it overrides instead of patching the given range. Range changes and moves are not
 * overridden, so they do not trigger a rebuild.
 */
package evtetro.box.reading.space;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rebuilds the decoration's sections whenever the observed adapter's items are changed, inserted
 * or removed.
 */
class SectionAdapterObserver extends RecyclerView.AdapterDataObserver {
    final GridSectionAverageGapItemDecoration parent;

    SectionAdapterObserver(GridSectionAverageGapItemDecoration parent) {
        this.parent = parent;
    }

    @Override
    public void onChanged() {
        parent.updateSections();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        parent.updateSections();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        parent.updateSections();
    }
}
