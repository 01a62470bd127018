/*
 * Sets the fragment's five view fields by looking up their ids in the inflated source view,
 * following ButterKnife's generated-binding pattern. Each lookup throws an error naming the field
 * if the id is absent or the view has another type, so the layout must hold all five.
 */
package evtetro.box.reading.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class AddBookFragment_ViewBinding implements Unbinder {
















    @UiThread
    public AddBookFragment_ViewBinding( final AddBookFragment target, View source) {
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.fl_feed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        target.qibAdd = Utils.findRequiredViewAsType(source, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
    }






    /**
     * Empty, so after unbind the fields still point at the old views.
     */
    @Override
    public void unbind() {
    }
}
