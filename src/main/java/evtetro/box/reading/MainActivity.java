/*
 * Home screen with four fixed pages switched by a bottom tab bar, plus a banner ad. initViews
 * builds the tabs first, then the fragments and the pager, then the ads. Tabs are matched to pages
 * by position, so tab i shows fragments.get(i). Ads are skipped for VIP users, and for ad type 2
 * the ad manager is also initialized and preloaded.
 */
package evtetro.box.reading;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.ArrayList;
import java.util.List;

import evtetro.box.reading.ad.AdActivity;
import evtetro.box.reading.ad.AdConfig;
import evtetro.box.reading.ad.AdManager;
import evtetro.box.reading.base.BaseFragment;
import evtetro.box.reading.mine.MineFragment;
import evtetro.box.reading.ui.AddBookFragment;
import evtetro.box.reading.ui.CopyFragment;
import evtetro.box.reading.ui.NovelFragment;

public class MainActivity extends AdActivity {
    /**
     * These fields are filled by MainActivity_ViewBinding, which requires each id to exist in
     * activity_main.
     */
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    /**
     * The same list instance backs TabPagerAdapter, so indexes here are page positions.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Replaces the default entry animation with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs must exist before initFragments calls setupWithViewPager, which attaches the pager
        // to the tabs already added.
        initTabs();
        initFragments();
        initAd();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new NovelFragment());
        fragments.add(new AddBookFragment());
        fragments.add(new CopyFragment());
        fragments.add(new MineFragment());
        // getItem returns these prebuilt instances instead of creating a new fragment per
        // position.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // Disables swiping, so pages change only by tapping a tab.
        viewPager.setSwipeable(false);
        // Passing false keeps the tabs added in initTabs instead of generating tabs from adapter
        // titles, so tab order must match the fragment order above.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TabPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    private void initTabs() {
        // One builder is reused for every tab. Typeface, text size and icon scale set here carry
        // into each build, while drawables and text are replaced before each build.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1.0F);
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        tabBuilder.setDynamicChangeIconColor(false);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("小说");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab1 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("书架管理");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab2 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("写作文案");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab3 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        tabBuilder.setText("个人中心");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab5 = tabBuilder.build(this);

        // Tabs are added in the same order as the fragment list, and notifyDataChanged refreshes
        // the segment after the additions.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab5);
        tabSegment.notifyDataChanged();

    }

    private void initAd() {
        // VIP users get neither the ad manager nor the banner.
        if (AdConfig.ISVIP) {
            return;
        }
        if (AdConfig.AD_TYPE == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.init(this);
            adManager.load(false);
        }
        // Runs for every non-VIP user, whatever AD_TYPE is.
        showBanner(bannerView);
    }

}
