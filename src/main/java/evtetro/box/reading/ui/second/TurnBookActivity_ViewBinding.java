/*
 * Binds TurnBookActivity's top bar, reader view and banner container to their views by id.
 */
package evtetro.box.reading.ui.second;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haitang.literature.library.R;
import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TurnBookActivity_ViewBinding implements Unbinder {
    @UiThread
    public TurnBookActivity_ViewBinding(TurnBookActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.nurReaderView = Utils.findRequiredViewAsType(source, R.id.nurReaderView, "field 'nurReaderView'", NurReaderView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    /**
     * Nothing is released here, so the fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
