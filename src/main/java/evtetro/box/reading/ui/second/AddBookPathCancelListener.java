package evtetro.box.reading.ui.second;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * Stateless shared instance; cancelling only closes the dialog, pendingMode stays as set.
 */
final class AddBookPathCancelListener implements b.b_2 {
    public static final AddBookPathCancelListener a = new AddBookPathCancelListener();

    @Override
    public final void a(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
