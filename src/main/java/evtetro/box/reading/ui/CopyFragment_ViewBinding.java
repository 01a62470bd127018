/*
 * Binds CopyFragment's list and ad container from the inflated view; a missing id or wrong view
 * type makes the lookup throw, naming the field.
 */
package evtetro.box.reading.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haitang.literature.library.R;

public class CopyFragment_ViewBinding implements Unbinder {

  @UiThread
  public CopyFragment_ViewBinding( final CopyFragment target, View source) {
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fl_feed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
  }


  /**
   * Leaves the bound fields set.
   */
  @Override
  public void unbind() {
  }
}
