/*
 * Fills MineFragment's view fields from the inflated fragment layout and sends taps on four
 * entries to its single viewClick method. Each lookup fails if the id is absent from source, and
 * the quoted description goes into the error. All four listeners debounce, so a quick second tap
 * is dropped instead of running viewClick twice, which matters for the personalisation toggle.
 * unbind is empty, so the fields keep their views after the binding is released.
 */
package evtetro.box.reading.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MineFragment_ViewBinding implements Unbinder {

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // One lookup serves both roles: the view is cast to ImageView for the field and also gets
        // a click listener, which is why the description names both.
        View qib_user_notice = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(qib_user_notice, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        qib_user_notice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.tvProvider = Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'tvProvider'", TextView.class);
        // qib_advice, qib_private and qib_user are only click targets and are not kept in fields;
        // viewClick tells them apart by id.
        View qib_advice = Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'");

        qib_advice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        View qib_private = Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'");

        qib_private.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        View qib_user = Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'");

        qib_user.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
