package evtetro.box.reading.space;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This observer overrides nothing, so registering it reacts to no data change.
 */
class SectionAdapterObserver extends RecyclerView.AdapterDataObserver {
}
