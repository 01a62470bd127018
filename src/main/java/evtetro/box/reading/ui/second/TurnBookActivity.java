/*
 * Displays a local text file as paged book content, with a top bar title and a banner ad. start
 * passes the title, file path and an id as extras; initViews reads the title and path and builds a
 * ReaderAdapter that returns the file's text and an empty URL, with network loading turned off so
 * the reader uses the local text. The activity registers itself as the reader's page listener, and
 * each page scroll is logged with its position.
 */
package evtetro.box.reading.ui.second;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.haitang.literature.library.R;
import com.nurmemet.readbook.adapter.ReaderAdapter;
import com.nurmemet.readbook.listener.PageChangeListener;
import com.nurmemet.readbook.util.FileUtil;
import com.nurmemet.readbook.util.ReaderConfig;
import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evtetro.box.reading.ad.AdActivity;

public class TurnBookActivity extends AdActivity implements PageChangeListener {
    @BindView(R.id.nurReaderView)
    NurReaderView nurReaderView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    public static void start(Context context, String title, String path, long id) {
        context.startActivity(new Intent(context, TurnBookActivity.class)
                .putExtra("path", path)
                .putExtra("title", title)
                .putExtra("id", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_book;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        // The anonymous adapter captures path, and getLocalText reads the file each time it is
        // called.
        ReaderAdapter reader = new ReaderAdapter(this) {
            @Override
            public String getLocalText() {
                return FileUtil.read(path);
            }

            @Override
            public String getUrl() {
                return "";
            }
        };
        // The config and local-only mode are set before the adapter is attached to the view.
        reader.setConfig(new ReaderConfig(this));
        reader.setFromNetwork(false);
        nurReaderView.setAdapter(reader);
        nurReaderView.setmPageChangeListeners(this);

        showBanner(bannerView,findViewById(R.id.bannerView2));
    }

    /**
     * Only logs the page position and changes no state.
     */
    @Override
    public void onPageScrolled(int position, int positionOffsetPixels, float positionOffset) {
        Log.i("8899", "onChange: " + position);
    }
}
