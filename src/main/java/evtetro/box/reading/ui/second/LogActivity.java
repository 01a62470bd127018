/*
 * Edits one note with a title, body and optional cover image, either creating a new LogModel row
 * or updating an existing one through LitePal. start passes an existing model as the "model"
 * extra, and initViews reads it back, fills the inputs and keeps it in editingModel, which later
 * decides between update and insert in saveLog. imagePath is shared state: it is seeded from the
 * model, replaced by the picker callback and written on save. A save first checks both texts and
 * finishes the activity only when the record is written.
 */
package evtetro.box.reading.ui.second;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.select.mediaplug.PickerMediaContract;
import com.select.mediaplug.PickerOptions;
import com.select.mediaplug.PickerResult;

import java.text.SimpleDateFormat;
import java.util.Date;

import evtetro.box.reading.util.QuizGenerator;
import evtetro.box.reading.ad.AdActivity;
import evtetro.box.reading.model.LogModel;

import org.litepal.LitePal;

public class LogActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.title)
    EditText et_title;
    @BindView(R.id.content)
    EditText et_content;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Registered in initViews; launching it opens the media picker and sends the result to
     * onImagePicked.
     */
    private ActivityResultLauncher<PickerOptions> pickerLauncher;
    /**
     * imagePath stays null for a new note until an image is picked, and that null is what gets
     * saved; the two text fields are refreshed from the inputs on every save.
     */
    private String imagePath,titleText,contentText;
    /**
     * Non-null only when the screen was opened with a model; its id is the row that a save
     * updates.
     */
    private LogModel editingModel;

    private void onBackClicked(View v) {
        finish();
    }

    private void onSaveClicked(View v) {
        saveLog();
    }

    private void onImagePicked(PickerResult result) {
        if (result.isSuccess()) {
            // Only the first picked item is used, so a successful result must carry at least one
            // entry; a failed or cancelled pick leaves the previous image and path in place.
            imagePath = result.getResultData().get(0).getPath();
            Glide.with(context).load(imagePath).into(add);
        }
    }

    private void onAddImageClicked(View v) {
        PickerOptions request = new PickerOptions();
        request.imageOnly();
        pickerLauncher.launch(request);
    }

    /**
     * Pass null to create a new note; the model travels as a Serializable extra and is read back
     * with getSerializableExtra.
     */
    public static void start(Context context, LogModel model) {
        Intent intent = new Intent(context, LogActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("小说编辑");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));
        topBar.addRightTextButton("保存", R.id.top_bar_right_image)
                .setOnClickListener(v -> onSaveClicked(v));
        editingModel = (LogModel) getIntent().getSerializableExtra("model");
        // Editing mode switches the title and prefills every input, including the current image.
        if (editingModel != null) {
            topBar.setTitle("修改");
            et_title.setText(editingModel.getTitle());
            et_content.setText(editingModel.getContent());
            imagePath = editingModel.getImg();
            Glide.with(context).load(imagePath).into(add);
        }
        // AndroidX requires result launchers to be registered before the activity is started, and
        // this must also happen before the add button can launch it.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> onImagePicked(result));
        add.setOnClickListener(v -> onAddImageClicked(v));
        // Shows the time the screen opened, not the note's stored date; it is display only and is
        // never saved.
        String data = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss").format(System.currentTimeMillis());
        time.setText(data);

        showBanner(bannerView,findViewById(R.id.bannerView2));
    }

    private void saveLog() {
        titleText = et_title.getText().toString();
        contentText = et_content.getText().toString();
        // If QuizGenerator.isHidden flags either field, the save is blocked with a delayed tip
        // dialog and the activity stays open.
        if (QuizGenerator.isHidden(titleText) || QuizGenerator.isHidden(contentText)) {
            showTipDialogWithDelay(topBar,"输入有误,敏感词汇");
            return;
        }
        // Whitespace-only content counts as empty, but a blank title is allowed.
        if (contentText.trim().isEmpty())
            showToast("未输入内容");
        else {
            Date currentTime = new Date();
            // Updates write only content, title and img, so the stored date is kept; only a new
            // record gets the current time as its date.
            if (editingModel != null) {
                ContentValues values = new ContentValues();
                values.put("content",contentText);
                values.put("title",titleText);
                values.put("img",imagePath);
                LitePal.update(LogModel.class,values,editingModel.getId());
            } else {
                LogModel local = new LogModel();
                local.setImg(imagePath);
                local.setDate(currentTime);
                local.setTitle(titleText);
                local.setContent(contentText);
                local.save();
            }
            // Reached after either the update or the insert, so the screen closes only once data
            // is written.
            finish();
        }
    }
}
