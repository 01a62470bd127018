/*
 * Shows one 40-item slice of all stored XsModel rows in a four-column grid, with the slice and
 * title chosen by the "type" extra. A tap does not open the novel at once: it stores the item in
 * pendingModel and shows an ad, and onAdClosed later opens DbDetailActivity with that item's name
 * and content, then clears the field. The click and the ad callback therefore share pendingModel,
 * and the ad must close after the tap for the novel to open.
 */
package evtetro.box.reading.ui.second;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haitang.literature.library.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import evtetro.box.reading.ad.AdActivity;
import evtetro.box.reading.adapter.NovelAdapter;
import evtetro.box.reading.model.XsModel;
import evtetro.box.reading.space.GridSpaceItemDecoration;

import org.litepal.LitePal;

public class NovelActivity extends AdActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private NovelAdapter adapter;
    /**
     * Read from the extra with a default of -1; only values 0 through 4 fill the list.
     */
    private int type;
    private List<XsModel> novels;

    private XsModel pendingModel = null;

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posting defers the opening until the current callback has returned, so the detail screen
        // starts after the ad close is handled.
        topBar.post(this::openPendingNovel);
    }

    /**
     * 打开待处理的小说
     */
    private void openPendingNovel() {
        if (this.pendingModel != null) {
            DbDetailActivity.launch(context, pendingModel.name, pendingModel.content);
        }
        // Cleared on every call, so a later onAdClosed cannot reopen the same novel.
        this.pendingModel = null;  // 清空待处理数据
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onItemClicked(BaseQuickAdapter baseAdapter, View view, int position) {
        // 将待打开的小说保存到字段
        this.pendingModel = adapter.getItem(position);
        showAd();
    }

    private void loadNovels() {
        // Each case needs at least its end index of rows, or subList throws; for type 2 the slice
        // is indexes 120 to 159, 40 novels, needing 160 rows. Indexes 0 to 39 appear under no
        // type, and any other type leaves the title unset and the list empty.
        novels = LitePal.findAll(XsModel.class);
        switch (type) {
            case 0:
                topBar.setTitle("男生小说");
                adapter.setList(novels.subList(40, 80));
                break;
            case 1:
                topBar.setTitle("女生小说");
                adapter.setList(novels.subList(80, 120));
                break;
            case 2:
                topBar.setTitle("人气小说");
                adapter.setList(novels.subList(120, 160));
                break;
            case 3:
                topBar.setTitle("完结小说");
                adapter.setList(novels.subList(160, 200));
                break;
            case 4:
                topBar.setTitle("排行小说");
                adapter.setList(novels.subList(200, 240));
                break;
        }
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, NovelActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel;
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", -1);
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));

        rv.setLayoutManager(new GridLayoutManager(context, 4));   // 内容区域 形式
        // Both spacings are given in dp and converted to pixels for the current display; the
        // column count of 4 matches the layout manager.
        rv.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 16)));
        adapter = new NovelAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClicked(baseAdapter, view, position));
        loadNovels();
    }
}
