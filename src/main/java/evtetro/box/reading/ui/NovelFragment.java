/*
 * Shows a five-icon shortcut grid and a four-column grid of novels read from the local LitePal
 * database, with a feed ad loaded into fl_feed. A tap on either grid records what was tapped in
 * pendingModel or pendingPosition and calls showAd. Opening the screen waits until onFeedReady,
 * which posts openPendingItem to the UI queue. These two fields are the state shared between the
 * click handlers and the ad callback.
 */
package evtetro.box.reading.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haitang.literature.library.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.Arrays;
import java.util.List;

import evtetro.box.reading.ad.AdFragment;
import evtetro.box.reading.adapter.FunAdapter;
import evtetro.box.reading.adapter.NovelAdapter;
import evtetro.box.reading.model.XsModel;
import evtetro.box.reading.space.GridSpaceItemDecoration;
import evtetro.box.reading.ui.second.DbDetailActivity;
import evtetro.box.reading.ui.second.NovelActivity;

import org.litepal.LitePal;

public class NovelFragment extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;

    private FunAdapter funAdapter;
    private NovelAdapter novelAdapter;

    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;

    @BindView(R.id.funList)
    RecyclerView funList;

    private List<XsModel> novelList;

    // 点击后记录下的条目，在 onFeedReady 中打开
    private XsModel pendingModel = null;
    /**
     * -1 means no shortcut tap is pending; any other value is an adapter position from funList.
     */
    private int pendingPosition = -1;

    /**
     * Clears both fields after any open, so a repeated onFeedReady opens nothing a second time.
     */
    private void openPendingItem() {
        // A pending novel wins over a pending shortcut when both are set.
        if (pendingModel != null) {
            DbDetailActivity.launch(context, pendingModel.name, pendingModel.content);
        } else if (pendingPosition != -1) {
            NovelActivity.start(activity, pendingPosition);
        }
        pendingModel = null;
        pendingPosition = -1;
    }

    private void onFunItemClick(BaseQuickAdapter adp, View v, int position) {
        pendingPosition = position;
        showAd();
    }

    private void onNovelItemClick(BaseQuickAdapter adp, View v, int position) {
        // The position indexes the sublist set in loadNovels, so position 0 is the fifth stored
        // row.
        pendingModel = novelAdapter.getItem(position);
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_novel;
    }

    @Override
    protected void initViews() {
        loadFeedAd(fl_feed);

        // Five columns for five icons keep the shortcuts on one row, and the decoration gets the
        // same span count.
        funList.setLayoutManager(new GridLayoutManager(context, 5));
        funList.addItemDecoration(new GridSpaceItemDecoration(5,
                QMUIDisplayHelper.dp2px(context, 0), QMUIDisplayHelper.dp2px(context, 20)));
        funAdapter = new FunAdapter(Arrays.asList(funIcons));
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener(this::onFunItemClick);

        rv.setLayoutManager(new GridLayoutManager(context, 4));
        rv.addItemDecoration(new GridSpaceItemDecoration(4,
                QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 16)));
        novelAdapter = new NovelAdapter();
        rv.setAdapter(novelAdapter);
        novelAdapter.setOnItemClickListener(this::onNovelItemClick);

        loadNovels();
    }

    @Override
    protected void onFeedReady() {
        // post defers the open to a later pass of the main loop, after this callback has returned.
        fl_feed.post(this::openPendingItem);
    }

    /**
     * 执行在UI线程，用于拿到列表之后给适配器
     */
    private void loadNovels() {
        novelList = LitePal.findAll(XsModel.class);
        // subList(4, 40) skips the first four rows and shows indexes 4 to 39, which is 36 novels.
        // It throws IndexOutOfBoundsException when fewer than 40 rows are stored, and the adapter
        // gets a view backed by novelList.
        novelAdapter.setList(novelList.subList(4, 40));
    }

    private Integer[] funIcons = {
            R.mipmap.main1_fun01,
            R.mipmap.main1_fun02,
            R.mipmap.main1_fun03,
            R.mipmap.main1_fun04,
            R.mipmap.main1_fun05
    };
}
