/*
 * Base for the app's QMUI fragments: onCreateView caches the host activity and context, inflates
 * getLayoutId without a parent, binds ButterKnife views to that root and calls onViewInflated.
 * lazyLoadData then runs once, on the first onViewCreated. It also offers a self-dismissing fail
 * tip and a permission-settings hook, and on destroy drops any EventBus registration and cancels
 * its dialogs.
 */
package evtetro.box.reading.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    /**
     * Cleared after the first lazyLoadData call, so later calls to onViewCreated do not load the
     * data again.
     */
    private boolean firstShow = true;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    protected Context context;
    protected FragmentActivity activity;

    protected abstract int getLayoutId();

    protected void onViewInflated() {
    }

    protected void lazyLoadData() {
    }

    /**
     * The tip is built on the host activity; the lambda captures the dialog it showed, so after
     * 1000 ms it closes that one even if tipDialog has since been replaced.
     */
    protected void showTipDialogWithDelay(View view, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    private void dismissTipDialog(QMUITipDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code used when returning from the system permission settings
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // With a null parent, the layout params on the layout's root element are not applied at
        // inflation.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, root);
        onViewInflated();
        return root;
    }

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        super.onViewCreated(rootView);
        // Loading is deferred until onViewCreated first receives the root view, rather than
        // happening at inflation.
        if (firstShow) {
            lazyLoadData();
            firstShow = false;
        }
    }

    @Override
    public void onDestroy() {
        // Subclasses that registered with EventBus are unregistered here; the check skips those
        // that never did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
