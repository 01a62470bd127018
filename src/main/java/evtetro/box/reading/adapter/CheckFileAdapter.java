/*
 * Shows each document as a row with the same fixed icon and the document's title; the adapter
 * starts with an empty list until items are added.
 */
package evtetro.box.reading.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haitang.literature.library.R;

import evtetro.box.reading.model.DocumentModel;

public class CheckFileAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {
    public CheckFileAdapter() {
        super(R.layout.check_file_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentModel item) {
        helper.setImageResource(R.id.img, R.mipmap.cell_txt);
        helper.setText(R.id.title, item.getTitle());
    }
}
