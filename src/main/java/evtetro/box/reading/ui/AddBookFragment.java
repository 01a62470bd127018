/*
 * Shows saved books from the LitePal database in a three-column grid that a name search can
 * filter, and holds back opening or adding a book until after an ad. A tap on an item or on the
 * add button records pendingAction (plus the tapped position) and calls showAd. When the base
 * class calls onFeedReady, openSelectedBook runs the recorded action on a later pass of the UI
 * thread. The full list reloads on every onResume.
 */
package evtetro.box.reading.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haitang.literature.library.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.List;

import evtetro.box.reading.ad.AdFragment;
import evtetro.box.reading.adapter.BookAddAdapter;
import evtetro.box.reading.model.BookModel;
import evtetro.box.reading.space.GridSpaceItemDecoration;
import evtetro.box.reading.ui.second.AddBookActivity;
import evtetro.box.reading.ui.second.TurnBookActivity;

import org.litepal.LitePal;

public class AddBookFragment extends AdFragment {

    /**
     * 0 打开书
     * 1 添加书
     */
    private int pendingAction = -1;
    /**
     * Adapter position of the tapped book; read only when pendingAction is 0.
     */
    private int selectedPosition = -1;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    private BookAddAdapter adapter;

    private void searchBooks() {
        String s = search.getText().toString();
        // The text goes in as a bound parameter wrapped in % wildcards, so it matches anywhere in
        // the name; a % or _ typed by the user still acts as a wildcard.
        List<BookModel> find = LitePal.where("name like ?", "%" + s + "%").find(BookModel.class);
        adapter.setList(find);
    }

    private void loadAllBooks() {
        List<BookModel> models = LitePal.findAll(BookModel.class);
        adapter.setList(models);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_add;
    }

    @Override
    protected void initViews() {
        loadFeedAd(fl_feed);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        // Same 10dp gap between rows and between columns; the span count of 3 matches the
        // GridLayoutManager, which the decoration needs to work out columns.
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));
        adapter = new BookAddAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        qibAdd.setOnClickListener(v -> onAddClick(v));
        qibSearch.setOnClickListener(
                v -> onSearchClick(v));

        adapter.setEmptyView(R.layout.empty_view);

    }

    private void onSearchClick(View v) {
        // An empty field shows every book instead of running a search.
        if (search.getText().toString().isEmpty()) {
            loadAllBooks();
        } else {
            searchBooks();
        }
        QMUIKeyboardHelper.hideKeyboard(search);
    }

    private void onAddClick(View v) {
        pendingAction = 1;
        showAd();
    }

    private void onItemClick( BaseQuickAdapter adapter,  View view, int position) {
        pendingAction = 0;
        selectedPosition = position;
        showAd();

    }

    @Override
    protected void onFeedReady() {
        // Posted to the RecyclerView, so the action runs on the UI thread after the current
        // callback returns.
        rv.post(() -> openSelectedBook());
    }

    private void openSelectedBook() {
        switch (pendingAction) {
            case 0:
                // Reads the name, path and id of the book at selectedPosition in the adapter's
                // current list.
                TurnBookActivity.start(activity
                        , adapter.getItem(selectedPosition).name
                        , adapter.getItem(selectedPosition).path
                        , adapter.getItem(selectedPosition).id);
                break;
            case 1:
                startActivity(new Intent(activity, AddBookActivity.class));
                break;
            case -1:
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the full list, replacing any search results shown.
        loadAllBooks();
    }

}
