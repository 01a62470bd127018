package evtetro.box.reading.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.haitang.literature.library.R;

public class NovelFragment_ViewBinding implements Unbinder {
    @UiThread
    public NovelFragment_ViewBinding(NovelFragment target, View source) {
        target.rv = c.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.fl_feed = c.c(source, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        target.funList = c.c(source, R.id.funList, "field 'funList'", RecyclerView.class);
    }
}
