/*
 * Binds flFeed and wires the qib1 button to GuessFragment.onClick through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. A missing id throws an error naming
 * the field or method it was looked up for.
 */
package evtetro.box.reading.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haitang.literature.library.R;

public class GuessFragment_ViewBinding implements Unbinder {

  @UiThread
  public GuessFragment_ViewBinding( final GuessFragment target, View source) {




























    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);

    View view;
    // The button is needed only to attach the listener, so it is not stored on the target.
    view = Utils.findRequiredView(source, R.id.qib1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }









  @Override
  public void unbind() {
  }
  }
