/*
 * Lists essays from DatabaseHelper in a vertical list and, after an ad, copies a tapped essay's
 * des text to the clipboard. The tapped item waits in pendingItem until onFeedReady, is then
 * copied on a posted runnable and cleared. Loading is posted too, so it runs after initViews
 * returns, and showItems shows a fixed slice of the loaded list.
 */
package evtetro.box.reading.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haitang.literature.library.R;

import java.util.List;

import evtetro.box.reading.App;
import evtetro.box.reading.util.DatabaseHelper;
import evtetro.box.reading.ad.AdFragment;
import evtetro.box.reading.adapter.CopyAdapter;
import evtetro.box.reading.model.DataModel;

public class CopyFragment extends AdFragment {



    private CopyAdapter adapter;
    /**
     * Full list from DatabaseHelper.getEssays; showItems displays part of it.
     */
    private List<DataModel> items;
    private DataModel pendingItem;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_copy;
    }

    @Override
    protected void initViews() {
        loadFeedAd(fl_feed);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CopyAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(
                (adapter, view, position) -> onItemClick(
                        adapter, view, position));
        scheduleLoad();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        pendingItem = this.adapter.getItem(position);
        showAd();
    }

    @Override
    protected void onFeedReady() {
        fl_feed.post(this::copyPendingItem);

    }

    private void copyPendingItem() {
        if (pendingItem != null) {
            App.getInstance().copyToClipboard(pendingItem.des);
        }
        // Cleared even when nothing was copied, so each tap leads to at most one copy.
        pendingItem = null;
    }

    private void scheduleLoad() {
        fl_feed.post(this::loadItems);
    }

    private void loadItems() {
        items = DatabaseHelper.getEssays();
        // Posted runnables already run on the UI thread, where runOnUiThread runs showItems
        // immediately.
        activity.runOnUiThread(this::showItems);
    }

    private void showItems() {
        // Shows 130 items, from index 20 up to but not including 150.
        adapter.setList(items.subList(20, 150));
    }

}
