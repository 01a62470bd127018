/*
 * Sets LogFragment's four bound views from the inflated layout; each lookup throws an error naming
 * the field when the id is absent or has another view type. Click listeners are set in
 * LogFragment.initViews, not here.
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

public class LogFragment_ViewBinding implements Unbinder {
  @UiThread
  public LogFragment_ViewBinding( final LogFragment target, View source) {
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.qibSave = Utils.findRequiredViewAsType(source, R.id.qib_save, "field 'qibSave'", QMUIAlphaImageButton.class);
  }

  /**
   * Empty, so after unbinding the fields still point at the old views.
   */
  @Override
  public void unbind() {
  }
}
