/*
 * Binds NovelActivity's list and top bar to their views by id, with a type check on each.
 */
package evtetro.box.reading.ui.second;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class NovelActivity_ViewBinding implements Unbinder {
    @UiThread
    public NovelActivity_ViewBinding(NovelActivity target, View source) {
        // A missing id or a mismatched view type throws right away.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    /**
     * Empty, so the references stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
