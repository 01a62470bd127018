/*
 * Shows each data entry as a single text row holding only its des field; the adapter starts with
 * an empty list until items are added.
 */
package evtetro.box.reading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haitang.literature.library.R;

import evtetro.box.reading.model.DataModel;

public class CopyAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public CopyAdapter() {
        super(R.layout.item_copy);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        helper.setText(R.id.title, item.des);
    }
}
