package evtetro.box.reading.ad;

import android.widget.FrameLayout;

import evtetro.box.reading.base.BaseFragment;

/**
 * Tab with ads: a feed ad slot and an interstitial before an action (showAd, then onFeedReady),
 * following the same rule as AdActivity.
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * Runs once the views are bound.
     */
    protected void initViews() {
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        initViews();
    }

    protected void loadFeedAd(FrameLayout container) {
        AdActivity.loadExpressAd(requireActivity(), container, false);
    }

    protected void showAd() {
        AdActivity.showInterstitial(requireActivity(), this::onFeedReady);
    }

    /**
     * The after-ad hook: runs once the interstitial is closed, failed or skipped.
     */
    protected void onFeedReady() {
    }
}
