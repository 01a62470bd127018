/*
 * Builds the "mine" tab: it titles the top bar, sets the personalised-recommendation switch icon
 * from AdManager2's current flag, shows or hides the filing-number line and loads a feed ad into
 * its frame. One click handler serves four entries: it opens one of two PrivacyActivity pages,
 * flips the personalisation flag together with its icon and a toast, or starts AdviceActivity. The
 * icon holds no state of its own, so it stays correct only because initViews reads the flag and
 * each toggle sets icon and flag together.
 */
package evtetro.box.reading.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evtetro.box.reading.ad.AdFragment;
import evtetro.box.reading.ad.AdManager2;
import evtetro.box.reading.common.PrivacyActivity;

public class MineFragment extends AdFragment {
    /**
     * Text for tvProvider; if this is empty or null, initViews hides the line instead of leaving
     * blank space.
     */
    private String icpText = "粤ICP备2023084307号-29A";
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_provider)
    TextView tvProvider;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的").setTextColor(Color.BLACK);
        qib_user_notice.setImageResource(AdManager2.isPersonalized() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        if (TextUtils.isEmpty(icpText)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(icpText);
        }

        loadFeedAd(flFeed);
    }

    @OnClick({R.id.qib_private, R.id.qib_user, R.id.qib_user_notice, R.id.qib_advice})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.qib_private:
                // Code 0 opens the privacy policy and code 1 the user agreement, the same codes
                // PrivacyDialog attaches to those two titles.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.qib_user_notice:
                // Branches on the stored flag rather than the icon, so a tap always writes the
                // opposite of the current setting.
                if (AdManager2.isPersonalized()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager2.setPersonalized(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdManager2.setPersonalized(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.qib_advice:
                startActivity(new Intent(getActivity(), AdviceActivity.class));
                break;
        }
    }
}
