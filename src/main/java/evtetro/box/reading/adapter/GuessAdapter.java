/*
 * Shows each answer string as it is in a single text view per row; the adapter starts with an
 * empty list.
 */
package evtetro.box.reading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haitang.literature.library.R;

public class GuessAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GuessAdapter() {
        super(R.layout.item_answer);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv, item);
    }
}
