/*
 * Assigns DbDetailActivity's top bar, web view and banner container from the given root view by
 * id. Each lookup is required, so binding fails if the layout lacks any of these ids or holds a
 * view of another type there.
 */
package evtetro.box.reading.ui.second;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evtetro.box.reading.view.ProgressWebView;

public class DbDetailActivity_ViewBinding implements Unbinder {
    @UiThread
    public DbDetailActivity_ViewBinding(DbDetailActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        activity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", ProgressWebView.class);
        activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
