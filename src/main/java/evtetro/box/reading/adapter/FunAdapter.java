/*
 * Shows a list of images where each item is itself a drawable resource id, set straight into the
 * row's image view; the list is given at construction.
 */
package evtetro.box.reading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haitang.literature.library.R;

import java.util.List;

public class FunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    public FunAdapter(List<Integer> data) {
        super(R.layout.item_fun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img, item);
    }
}
