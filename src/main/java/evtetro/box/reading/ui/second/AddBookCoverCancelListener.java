package evtetro.box.reading.ui.second;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * Stateless shared instance; it only dismisses, leaving pendingMode as the click set it.
 */
final class AddBookCoverCancelListener implements b.b_2 {
    public static final AddBookCoverCancelListener a = new AddBookCoverCancelListener();

    @Override
    public final void a(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
