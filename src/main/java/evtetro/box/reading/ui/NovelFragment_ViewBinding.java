/*
 * Sets the fragment's three view fields to views found by id in the inflated layout.
 * findRequiredViewAsType throws if an id is missing or the view has another type. unbind does
 * nothing, so the fields keep their references.
 */
package evtetro.box.reading.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haitang.literature.library.R;

public class NovelFragment_ViewBinding implements Unbinder {
    @UiThread
    public NovelFragment_ViewBinding(NovelFragment target, View source) {
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.fl_feed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
