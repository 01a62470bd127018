/*
 * A single shared, stateless action for the cover permission dialog's cancel button: it closes the
 * dialog and leaves pendingMode untouched.
 */
package evtetro.box.reading.ui.second;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class AddBookCoverCancelListener implements QMUIDialogAction.ActionListener {
    public static final AddBookCoverCancelListener INSTANCE = new AddBookCoverCancelListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
