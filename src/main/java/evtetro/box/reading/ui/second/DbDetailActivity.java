/*
 * Shows an HTML snippet passed in the launching intent inside a WebView, titled by the other
 * extra. launch packs title and content into the intent, and initViews reads them back and calls
 * loadContent. loadContent rewrites the HTML with Jsoup on a worker thread and posts the result to
 * the WebView through the top bar.
 */
package evtetro.box.reading.ui.second;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evtetro.box.reading.ad.AdActivity;
import evtetro.box.reading.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DbDetailActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    // 在子线程中整理图片和链接后再交给WebView显示
    private void loadContent(String content) {
        // Dismissed in the posted runnable once the rewritten HTML is ready.
        showLoadingDialog("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                Element document = Jsoup.parse(content);
                Elements ImgList = document.getElementsByTag("img");
                for (Element img : ImgList) {
                    // Dropping the inline style and setting width 100% with height auto makes each
                    // image scale to the WebView width while keeping its aspect ratio.
                    img.removeAttr("style");
                    img.attr("width", "100%").attr("height", "auto");
                }

                Elements AList = document.getElementsByTag("a");
                for (Element a : AList) {
                    // Without href the anchors keep their text but no longer navigate when tapped.
                    a.removeAttr("href");
                }

                Elements reply = document.getElementsByClass("reply-read");
                if (reply != null) {
                    // Removes every element with class reply-read, together with its children,
                    // from the page.
                    reply.remove();
                }

                String html = document.html();

                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        // topBar.post runs this on the UI thread, where the WebView must be used.
                        // No base URL is given, so the HTML is loaded as it stands.
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Called by other screens. Both extras are read back in initViews.
     */
    public static void launch(Context context, String title, String content) {
        Intent intent = new Intent(context, DbDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_db;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        topBar.setTitle(title);
        loadContent(content);
    }
}
