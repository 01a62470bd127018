/*
 * Shows each log entry as one row holding only its content text; the adapter starts with an empty
 * list until entries are added.
 */
package evtetro.box.reading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haitang.literature.library.R;

import evtetro.box.reading.model.LogModel;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {

    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogModel item) {
        helper.setText(R.id.content, item.getContent());
    }

}
