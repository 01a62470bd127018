package evtetro.box.reading.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haitang.literature.library.R;

import evtetro.box.reading.model.XsModel;

public class NovelAdapter extends BaseQuickAdapter<XsModel, BaseViewHolder> {
    public NovelAdapter() {
        super(R.layout.item_novel);
    }

    @Override
    protected void convert(BaseViewHolder holder, XsModel item) {
        // A failed cover load shows ic_empty, which differs from the book_default placeholder
        // shown while loading.
        Glide.with(getContext()).load(item.image)
                .placeholder(R.mipmap.book_default)
                .error(R.mipmap.ic_empty)
                .into(holder.<ImageView>getView(R.id.img));
        holder.setText(R.id.title, item.name);
        // The description is parsed off the main thread. A new thread starts on every bind; the
        // des view's tag names the novel bound last, so a stale thread's text is dropped.
        holder.getView(R.id.des).setTag(item);
        new ParseContentThread(this, item, holder).start();
    }
}
