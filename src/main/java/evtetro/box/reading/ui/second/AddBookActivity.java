/*
 * Screen for adding a book: the user enters a name, picks a cover image and chooses a book file,
 * and the save button stores them in a BookModel. Both pick actions share one flow: a tap sets
 * pendingMode, then shows a permission dialog if neither storage permission is granted and
 * otherwise calls showAd. When onAdClosed runs, it posts a task that requests
 * MANAGE_EXTERNAL_STORAGE through PermissionHelper. Once onGranted is called, the task starts the
 * image picker or CheckFileActivity according to pendingMode, and pendingMode then goes back to
 * -1. The two result launchers write the chosen cover path and book path into bookModel, which the
 * save handler checks before saving.
 */
package evtetro.box.reading.ui.second;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.haitang.literature.library.R;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.select.mediaplug.PickerMediaContract;
import com.select.mediaplug.PickerOptions;
import com.select.mediaplug.PickerResult;

import java.util.HashMap;

import evtetro.box.reading.ad.AdActivity;
import evtetro.box.reading.model.BookModel;
import evtetro.box.reading.util.PermissionHelper;

/**
 * 添加书籍界面
 */

public final class AddBookActivity extends AdActivity {
    /**
     * Filled in step by step: the result callbacks set imagepath and path, initViews sets type,
     * and the save handler adds the name and counters before save().
     */
    private BookModel bookModel = new BookModel();
    // 记录当前要执行的操作（0=选图片，1=选本地书籍）
    private int pendingMode = -1;

    /**
     * Assigned in initViews; onAdClosed reads it and skips the launch while it is still null.
     */
    private ActivityResultLauncher<PickerOptions> pickImageLauncher;
    private ActivityResultLauncher<Intent> fileCheckLauncher;
    /**
     * Created lazily by findViewCached; maps a view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_book;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout)findViewCached(R.id.topbar))
                .setTitle("添加书籍");
        ((QMUITopBarLayout)findViewCached(R.id.topbar))
                .addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        finish();
                    }
                });
        ((ImageView)findViewCached(R.id.addCover))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Recorded before the branch below, so onAdClosed knows which picker to
                        // start whichever way it goes.
                        pendingMode = 0;

                        // 检查权限
                        if (!XXPermissions.isGranted(context, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE) && !XXPermissions.isGranted(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Reached only when both isGranted calls return false; if either returns
                            // true, showAd runs directly.
                            new QMUIDialog.MessageDialogBuilder(activity)
                                    .setTitle("使用该功能需要以下权限：")
                                    .setMessage("存储权限/照片权限说明:用于在选取书籍封面场景中读取和写入相册和文件内容")
                                    .addAction("取消", AddBookCoverCancelListener.INSTANCE)
                                    .addAction(0, "授权", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public final void onClick(QMUIDialog dialog, int index) {
                                            // Only opens the permission screen and does not call
                                            // showAd, so nothing is picked from this tap;
                                            // pendingMode stays 0 until the next onAdClosed resets
                                            // it.
                                            XXPermissions.startPermissionActivity(activity, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            // 已有权限，直接执行
                            showAd();
                        }
                    }
                });
               // AndroidX requires result launchers to be registered before the activity reaches
               // STARTED, so this registration belongs in setup and not in a click handler.
               pickImageLauncher =
                registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerResult>() {
                    @Override
                    public final void onActivityResult(PickerResult it) {
                        // Only the first selected item is used, matching the max count of one set
                        // in onAdClosed; the same path is shown in addCover and stored as the
                        // cover path.
                        if (it.isSuccess()) {
                            Glide.with(activity)
                                    .load(it.getResultData().get(0).getPath())
                                    .into((ImageView) findViewCached(R.id.addCover));
                            bookModel.imagepath = it.getResultData().get(0).getPath();
                        }
                    }
                });

        ((RecyclerView) findViewCached(R.id.rv)).setLayoutManager(new GridLayoutManager(activity, 4));
        // Reads the 'title' and 'path' extras from the returned intent; a RESULT_OK without an
        // intent sets both the label and the path to null.
        fileCheckLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public final void onActivityResult(ActivityResult it) {
                        // A cancelled file screen leaves the title and path as they were.
                        if (it.getResultCode() == RESULT_OK) {
                            Intent data = it.getData();
                            ((TextView) findViewCached(R.id.selectBook)).setText(data != null ? data.getStringExtra("title") : null);
                            bookModel.path = data != null ? data.getStringExtra("path") : null;
                        }

                    }
                });
        ((TextView)findViewCached(R.id.selectBook))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // 1 selects the book-file branch in onAdClosed; the permission check below
                        // mirrors the cover button.
                        pendingMode = 1;

                        if (!XXPermissions.isGranted(context, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE) && !XXPermissions.isGranted(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            new QMUIDialog.MessageDialogBuilder(activity)
                                    .setTitle("使用该功能需要以下权限：")
                                    .setMessage("存储权限/照片权限说明:用于在添加本地书籍场景中读取和写入相册和文件内容")
                                    .addAction("取消", AddBookPathCancelListener.INSTANCE)
                                    .addAction(0, "授权", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public final void onClick(QMUIDialog dialog, int index) {
                                            // As with the cover dialog, this only opens the
                                            // permission screen and leaves pendingMode at 1.
                                            XXPermissions.startPermissionActivity(activity, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            showAd();
                        }
                    }
                });
        ((QMUIAlphaImageButton)findViewCached(R.id.saveBook))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Checked in order: name, book file, cover. The first that fails shows its
                        // toast and returns, so nothing is saved.
                        if (TextUtils.isEmpty(
                                ((EditText) findViewCached(R.id.inputst)).getText())) {
                            Toast.makeText(AddBookActivity.this, "书籍名称不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (TextUtils.isEmpty(bookModel.path)) {
                            Toast.makeText(AddBookActivity.this, "书籍不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (TextUtils.isEmpty(bookModel.imagepath)) {
                            Toast.makeText(AddBookActivity.this, "书籍封面不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The name is read only after every check passes; num and tatol start at
                        // zero for a new book.
                        bookModel.name = ((EditText) findViewCached(R.id.inputst)).getText().toString();
                        bookModel.num = 0;
                        bookModel.tatol = 0;
                        bookModel.save();
                        finish();
                    }
                });
        // Every book saved from this screen gets this type, and nothing else on the screen changes
        // it.
        bookModel.type = "玄幻";
        showBanner((FrameLayout) findViewCached(R.id.adContainer1),
                (FrameLayout) findViewCached(R.id.adContainer2));
    }
    @Override
    protected void onAdClosed() {
        // The parent's close handling runs first; the picker work is posted so it starts only
        // after this method has returned.
        super.onAdClosed();
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).post(new Runnable() {
            @Override
            public final void run() {
                //判断需要操作的类型
                switch (pendingMode) {
                    case 0:
                        // onGranted is the only path that launches the picker, and the picker is
                        // limited to a single image.
                        PermissionHelper.request(
                                activity,
                                new PermissionHelper.PermissionGrantCallback() {
                                    @Override
                                    public final void onGranted() {
                                        // Copied to a local and null-checked: the launcher is null
                                        // only if this runs before initViews has assigned it.
                                        ActivityResultLauncher<PickerOptions> launcher = pickImageLauncher;
                                        if (launcher != null) {
                                            PickerOptions options = new PickerOptions();
                                            options.imageOnly();
                                            options.setMaxCount(1);
                                            launcher.launch(options);
                                        }
                                    }
                                },

                                android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        );
                        break;
                    // Launches CheckFileActivity, whose result goes to the fileCheckLauncher
                    // callback registered in initViews.
                    case 1:
                        PermissionHelper.request(
                                activity,
                                new PermissionHelper.PermissionGrantCallback() {
                                    @Override
                                    public final void onGranted() {
                                        ActivityResultLauncher<Intent> launcher = fileCheckLauncher;
                                        if (launcher != null) {
                                            launcher.launch(new Intent(activity, CheckFileActivity.class));
                                        }
                                    }
                                },
                                android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        );
                        // Any other value, including -1 from an earlier reset, matches no case, so
                        // only the reset runs. The reset happens as soon as the request is made,
                        // which is fine because onGranted never reads pendingMode.
                        break;
                }
                // 重置记录
                pendingMode = -1;
            }
        });
    }

    // 缓存 findViewById 的结果
    public View findViewCached(int id) {
        // The map is made on first use, so lookups work whenever this is first called.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null from findViewById is stored too, but get then returns null again, so a missing id
        // is looked up afresh on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Returns the live model, not a copy; changes made through it are what the save button stores.
     */
    public final BookModel getBookModel() {
        return bookModel;
    }

    /**
     * The same launcher onAdClosed uses; null until initViews has run.
     */
    public final ActivityResultLauncher<Intent> getFileCheckLauncher() {
        return fileCheckLauncher;
    }

    public final int getPendingMode() {
        return pendingMode;
    }

    /**
     * Lets outside code choose the branch the next onAdClosed takes; only 0 and 1 start anything.
     */
    public final void setPendingMode(int pendingMode) {
        this.pendingMode = pendingMode;
    }
}
