/*
 * Screen for creating or editing a ZpModel with a name, cover, intro and category. A cover tap
 * sets pendingAction to 1 and calls showAd. When onAdClosed runs, it posts a task that requests
 * MANAGE_EXTERNAL_STORAGE through PermissionHelper and, on grant, opens a single-image picker
 * whose callback shows the image and stores its path. When the intent carries an 'id' extra, the
 * stored row replaces zpModel and fills the form, so saving writes back to that row.
 */
package evtetro.box.reading.ui.second;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.bumptech.glide.Glide;
import com.haitang.literature.library.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.select.mediaplug.PickerMediaContract;
import com.select.mediaplug.PickerOptions;
import com.select.mediaplug.PickerResult;

import java.util.HashMap;

import evtetro.box.reading.ad.AdActivity;
import evtetro.box.reading.model.ZpModel;
import evtetro.box.reading.util.PermissionHelper;

import org.litepal.LitePal;

public final class AddxsActivity extends AdActivity {
    private ActivityResultLauncher<PickerOptions> pickImageLauncher;
    private HashMap<Integer, View> viewCache;
    // 记录待执行的动作，-1 表示没有待执行的动作
    private int pendingAction = -1;

    /**
     * Replaced in initViews when an 'id' extra is present. The callbacks read this field when they
     * run, so they act on whichever instance is current.
     */
    private ZpModel zpModel = new ZpModel();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addxs;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton)findViewCached(R.id.pickCover))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // 1 tells onAdClosed to open the image picker; unlike AddBookActivity,
                        // no permission dialog comes first here.
                        pendingAction = 1;
                        showAd();
                    }
                });
        ((QMUIAlphaImageButton)findViewCached(R.id.back))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        finish();
                    }
                });
        ((QMUIAlphaImageButton)findViewCached(R.id.save))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Checked in order name, cover path, intro, category; the first empty one
                        // shows its toast and nothing is saved.
                        if (TextUtils.isEmpty(((EditText) findViewCached(R.id.edit1)).getText())) {
                            Toast.makeText(AddxsActivity.this, "书籍名称不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (TextUtils.isEmpty(zpModel.getPath())) {
                            Toast.makeText(AddxsActivity.this, "书籍封面不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (TextUtils.isEmpty(((EditText) findViewCached(R.id.edit2)).getText())) {
                            Toast.makeText(AddxsActivity.this, "书籍简介不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (TextUtils.isEmpty(
                                ((EditText) findViewCached(R.id.edit3)).getText())) {
                            Toast.makeText(AddxsActivity.this, "书籍分类不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // edit1 holds the name, edit3 the category and edit2 the intro, the same
                        // mapping used when an existing row fills the form.
                        zpModel.setName(
                                ((EditText) findViewCached(R.id.edit1)).getText().toString());
                        zpModel.setType(
                                ((EditText) findViewCached(R.id.edit3)).getText().toString());
                        zpModel.setJanjie(
                                ((EditText) findViewCached(R.id.edit2)).getText().toString());
                        // On a model loaded by id, LitePal updates that row; a fresh ZpModel is
                        // inserted as a new row.
                        zpModel.save();
                        finish();
                    }
                });
        // 初始化 ActivityResultLauncher
        pickImageLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerResult>() {
            @Override
            public final void onActivityResult(PickerResult it) {
                // Only the first result is used, matching the max count of one set in onAdClosed.
                if (it.isSuccess()) {
                    Glide.with(activity)
                            .load(it.getResultData().get(0).getPath())
                            .into((QMUIAlphaImageButton) findViewCached(R.id.pickCover));
                    zpModel.setPath(it.getResultData().get(0).getPath());
                }
            }
        });
        showBanner((FrameLayout) findViewCached(R.id.adContainer1),
                (FrameLayout) findViewCached(R.id.adContainer2));
        // The form is filled after the listeners and launcher are set up, so an edit opens with
        // the stored cover already shown in pickCover.
        if (getIntent().hasExtra("id")) {
            zpModel = LitePal.find(ZpModel.class, getIntent().getLongExtra("id", 0));
            ((EditText) findViewCached(R.id.edit1)).setText(zpModel.getName());
            ((EditText) findViewCached(R.id.edit3)).setText(zpModel.getType());
            ((EditText) findViewCached(R.id.edit2)).setText(zpModel.getJanjie());
            Glide.with(activity)
                    .load(zpModel.getPath())
                    .into((QMUIAlphaImageButton) findViewCached(R.id.pickCover));
        }
    }


    @Override
    protected void onAdClosed() {
        // The parent's close handling runs first; the picker request is posted so it starts only
        // after this method has returned.
        super.onAdClosed();
        ((QMUIAlphaImageButton) findViewCached(R.id.pickCover)).post(new Runnable() {
            @Override
            public final void run() {
                if (pendingAction == 1) {
                    PermissionHelper.request(activity, new PermissionHelper.PermissionGrantCallback() {
                        @Override
                        public final void onGranted() {
                            // Null only if this runs before initViews has assigned the launcher.
                            ActivityResultLauncher<PickerOptions> launcher = pickImageLauncher;
                            if (launcher != null) {
                                PickerOptions options = new PickerOptions();
                                options.imageOnly();
                                options.setMaxCount(1);
                                launcher.launch(options);
                            }
                        }
                    }, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                }
            }
        });
    }

    // 缓存 findViewById 的结果
    public View findViewCached(int id) {
        // Same lazy cache as in AddBookActivity: a null lookup is stored, but because get returns
        // null it is retried on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Returns the current instance, which after an edit load is the row found by id.
     */
    public final ZpModel getZpModel() {
        return zpModel;
    }
}
