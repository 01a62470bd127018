/*
 * Keeps a list of short text logs in LitePal. The user types into etDes and saves, taps a log to
 * open it in LogActivity, or long-presses a log to delete it after confirming. Saving and opening
 * both wait for an ad: the click sets pendingAction or pendingLog and calls showAd, then
 * onFeedReady posts handleSaveOrOpen, which does what was asked and clears both fields. Deleting
 * needs no ad. The list is read newest first by id on init and on every onResume.
 */
package evtetro.box.reading.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haitang.literature.library.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import evtetro.box.reading.ad.AdFragment;
import evtetro.box.reading.adapter.LogAdapter;
import evtetro.box.reading.model.LogModel;
import evtetro.box.reading.ui.second.LogActivity;

import org.litepal.LitePal;

public class LogFragment extends AdFragment {



    /**
     * -1 打开日志内容
     * 1 保存
     */
    private int pendingAction = -1   ;
    /**
     * Log tapped most recently; used only when no save is pending.
     */
    private LogModel pendingLog;
    private List<LogModel> logs;

    @BindView(R.id.et_des) EditText etDes;
    @BindView(R.id.rv) RecyclerView rv;
    @BindView(R.id.qib_save) QMUIAlphaImageButton qibSave;
    @BindView(R.id.fl_feed) FrameLayout flFeed;
    private LogAdapter adapter;

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
        qibSave.setOnClickListener(v -> onSaveClick(v));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LogAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(
                (adapter, view, position) -> onItemClick(
                        adapter, view, position));
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(
                adapter, view, position));
        adapter.setEmptyView(R.layout.empty_view);
        loadLogs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log;
    }

    @Override
    protected void onFeedReady() {
        flFeed.post(this::handleSaveOrOpen);
    }

    private void loadLogs() {
        // Sorted by id descending so the most recently saved log comes first.
        logs = LitePal.order("id desc").find(LogModel.class);
        adapter.setList(logs);
    }

    private void handleSaveOrOpen() {
        // Any value other than -1 means save, and a pending save wins over a pending open; both
        // fields are reset at the end either way.
        if (pendingAction != -1) {  //保存

            String des = etDes.getText().toString().trim();
            // The text is trimmed first, so input of only whitespace counts as empty and shows the
            // prompt to enter content.
            if (TextUtils.isEmpty(des) || des.length() <= 0) {
                showTipDialogWithDelay(flFeed, "请输入内容");
            } else {
                LogModel logModel = new LogModel();
                logModel.setContent(des);
                // Saved through LitePal, then the list reloads from the database so the new log
                // shows at the top.
                logModel.save();
                etDes.setText("");
                loadLogs();
            }

        }else {         //打开

            if (pendingLog != null) {
                LogActivity.start(context, pendingLog);
            }

        }
        pendingLog = null;
        pendingAction = -1;
    }

    private void onSaveClick(View v) {
        pendingAction = 1;
        showAd();
    }

    private void onItemClick( BaseQuickAdapter adapter,  View view, int position) {
        pendingLog = this.adapter.getItem(position);
        showAd();
    }

    /**
     * Returns true so the long press is consumed.
     */
    private boolean onItemLongClick( BaseQuickAdapter adapter,  View view, final int position) {
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setMessage("确定要删除吗？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
            // Runs only when delete is chosen; it uses the position captured at the long press,
            // deletes that log's row by id, then removes the item from the adapter without a
            // reload.
            LitePal.delete(LogModel.class, this.adapter.getItem(position).getId());
            this.adapter.removeAt(position);
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });
        builder.show();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database each time the fragment resumes.
        loadLogs();
    }

}
