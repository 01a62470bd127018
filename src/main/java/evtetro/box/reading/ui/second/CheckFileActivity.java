/*
 * Lets the user pick a text file from external storage and returns its name and path to the
 * caller. initViews sets up the list, then scans the storage root on a worker thread for files
 * ending in .txt and hands the results to the adapter on the UI thread. Tapping a row records its
 * position and shows an ad. onAdClosed then reads that position, puts title and path into the
 * result intent with RESULT_OK and finishes. selectedPos is the state shared between the click and
 * the ad callback.
 */
package evtetro.box.reading.ui.second;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import evtetro.box.reading.ad.AdActivity;
import evtetro.box.reading.adapter.CheckFileAdapter;
import evtetro.box.reading.model.DocumentModel;

public class CheckFileActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.checkall)
    TextView checkAll;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.bannerView2)
    ViewGroup bannerView2;

    private CheckFileAdapter adapter;
    private List<DocumentModel> documents;

    private File rootDir;
    /**
     * Stored as the type of every DocumentModel the scan creates.
     */
    private int docType = 3;
    /**
     * Row tapped before the current ad, or -1 when there is none. onAdClosed resets it to -1 after
     * each ad.
     */
    private int selectedPos = -1;

    // 遍历文件夹及其子文件夹，找出所有指定格式的文件并保存到documents列表中
    private void scanFiles(File dir, String format, int type) {
        // listFiles returns null for a path that is not a readable directory, so such folders are
        // skipped instead of ending the whole scan.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // 如果是文件夹，则递归扫描
            if (file.isDirectory()) {
                scanFiles(file, format, type);
            } else {
                // 如果是指定格式的文件，则保存到documents中
                if (file.getName().endsWith("." + format)) {
                    // Reached only when the name ends in a dot plus format. The test is
                    // case-sensitive, so with "txt" a file named notes.TXT is left out. A folder
                    // named x.txt is recursed into instead, because directories are checked first.
                    DocumentModel item = new DocumentModel(file.getName(), file.getPath(), type);
                    documents.add(item);
                }
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkfile_ui;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        topBar.setTitle("书籍");
        checkAll.setText("书籍");

        showBanner(bannerView, bannerView2);

        documents = new ArrayList<>();
        adapter = new CheckFileAdapter();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Only the position is kept here. The result is sent after the ad closes, from
                // onAdClosed.
                selectedPos = i;
                CheckFileActivity.this.showAd();
            }
        });

        // 外部存储器的根目录路径
        rootDir = Environment.getExternalStorageDirectory();

        // The dialog stays up until the scan finishes and the UI-thread runnable below dismisses
        // it.
        showLoadingDialog("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                scanFiles(rootDir, "txt", docType);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // documents is filled only by the worker thread and handed over once the
                        // scan is done. An empty result shows the empty_view layout.
                        adapter.setList(documents);
                        dismissLoadingDialog();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // 返回选中的文件
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // Guards against ad closes that did not follow a row tap.
                if (selectedPos != -1) {
                    DocumentModel item = adapter.getItem(selectedPos);

                    Intent intent = new Intent();
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("path", item.getPath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Reset after each ad, so a later ad close without a new tap returns nothing.
                selectedPos = -1;
            }
        });
    }
}
