package evtetro.box.reading.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class PermissionHelper {

    /**
     * Requests the given permissions. The callback runs only when onGranted reports all granted,
     * and it may be null.
     */
    public static void request(Activity activity, PermissionGrantCallback callback, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            // Per-request flag. Whichever of onGranted or onDenied reports a denial first shows the
            // dialog, and later denials in the same request do not show it again.
            boolean dialogShown = false;

            @Override
            public void onGranted(List<String> list, boolean allGranted) {
                if (allGranted) {
                    if (callback != null)
                        callback.onGranted();
                } else {
                    if (!dialogShown) {
                        showPermissionDialog(activity, list);
                        dialogShown = true;
                    }
                }
            }

            @Override
            public void onDenied(List<String> list, boolean alwaysDenied) {
                if (!dialogShown) {
                    showPermissionDialog(activity, list);
                    dialogShown = true;
                }
            }
        });
    }

    private static void showPermissionDialog(Activity activity, List<String> list) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        // Passes the permissions that were not granted, along with the activity, to the permission
        // settings screen.
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, list);
        });
        builder.show();
    }

    public interface PermissionGrantCallback {
        void onGranted();
    }

}
