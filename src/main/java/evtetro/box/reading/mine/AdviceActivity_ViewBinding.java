/*
 * Connects AdviceActivity to its inflated layout. The constructor looks up the top bar and both
 * text fields by id and writes them into the activity's fields, then routes taps on the submit
 * button to onViewClick.
 */
package evtetro.box.reading.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AdviceActivity_ViewBinding implements Unbinder {

    @UiThread
    public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.etContent2 = Utils.findRequiredViewAsType(source, R.id.etContent2, "field 'etContent2'", EditText.class);
        // The submit button is not kept in a field; it is fetched only to attach the listener,
        // which drops rapid repeat taps before calling the activity.
        View btnSubmit = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");

        btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
