/*
 * Shows an ad container and one button that, after an ad, starts GuessActivity with the value 3. A
 * click stores the view id and calls showAd. onFeedReady posts handlePendingClick, which acts only
 * for the qib1 id and then resets the pending id.
 */
package evtetro.box.reading.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.haitang.literature.library.R;

import evtetro.box.reading.ad.AdFragment;
import evtetro.box.reading.ui.second.GuessActivity;

public class GuessFragment extends AdFragment  {


    /**
     * -1 means no click is waiting; any other stored id that is not qib1 is simply cleared.
     */
    private int pendingViewId=-1;

    @BindView(R.id.fl_feed) FrameLayout flFeed;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guess;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
    }


    @Override
    protected void onFeedReady() {
        flFeed.post(this::handlePendingClick);
    }

    private void handlePendingClick() {
        if (pendingViewId != -1) {
            if (pendingViewId == R.id.qib1) {
                GuessActivity.Companion.startGuess(context, 3);
            }
        }
        pendingViewId = -1;
    }

    @OnClick(R.id.qib1)
    public void onClick(View view) {
        pendingViewId = view.getId();
        showAd();
    }

}
