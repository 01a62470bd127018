/*
 * Binds each book entry to a row: an entry with no image path shows as the fixed add-book tile
 * with its caption hidden, and any other entry loads its cover through Glide, with a default cover
 * while loading or on failure.
 */
package evtetro.box.reading.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haitang.literature.library.R;

import evtetro.box.reading.model.BookModel;

public class BookAddAdapter extends BaseQuickAdapter<BookModel, BaseViewHolder> {

    public BookAddAdapter() {
        super(R.layout.item_book_add);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookModel bookModel) {
        // Rows are recycled, so both branches set the image and the caption visibility; a null or
        // empty path marks the add tile, and the name text is set either way.
        if (TextUtils.isEmpty(bookModel.imagepath)) {
            holder.setImageResource(R.id.iv, R.mipmap.main1_item_add);
            holder.setGone(R.id.tv1, true);
        } else {
            holder.setGone(R.id.tv1, false);
            Glide.with(getContext()).load(bookModel.imagepath)
                    .placeholder(R.mipmap.book_default)
                    .error(R.mipmap.book_default)
                    .into(holder.<ImageView>getView(R.id.iv));
        }
        holder.setText(R.id.tv1, bookModel.name);
    }

}
