/*
 * Runs the startup sequence before the main screen. It fetches an ad configuration from the server
 * and writes the result into static flags on AdConfig and AdActivity. It then initializes
 * analytics and the ad SDK, and may show a full-screen splash ad before opening MainActivity.
 * Control runs from initViews to one of two fetch methods (each with up to two retries), then
 * showMain, then initAdSdk after a 500 ms delay, then loadSplashAd2 or goToMainActivity. The flags
 * adDisabled, adMode and showSplashAd are shared global state read later in that chain, so each
 * fetch writes them before calling showMain.
 */
package evtetro.box.reading.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.haitang.literature.library.R;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import evtetro.box.reading.MainActivity;
import evtetro.box.reading.ad.AdActivity;
import evtetro.box.reading.ad.AdConfig;
import evtetro.box.reading.ad.AdManager2;
import evtetro.box.reading.ad.AdSizeUtil;
import evtetro.box.reading.base.BaseActivity;
import evtetro.box.reading.model.AdConfigModel;
import evtetro.box.reading.model.ApiConfig;

import rxhttp.wrapper.param.RxHttp;

public class SplashActivity extends BaseActivity {

    /**
     * Assigned by SplashActivity_ViewBinding; it hosts the splash ad view and is emptied when
     * leaving for MainActivity.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Counts request attempts for the running config fetch; starting at 1, the onError checks let
     * attempts 1 and 2 retry, so at most three requests go out before the flow moves on without a
     * config.
     */
    private int retryCount = 1;

    /**
     * Ends the splash flow: opens MainActivity, removes any ad view still attached to the
     * container, then finishes this activity with no transition (see finish). Reached on SDK init
     * failure, when the splash ad is skipped, when loading or rendering fails, and when the ad
     * closes.
     */
    private void goToMainActivity() {
        Log.d("广告TAG", "goToMainActivity-:");
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Requests this app's own configuration, keyed by AdConfig.getAppId(), and turns the returned
     * map into ad flags; on a response, or once the retries run out, it continues with showMain.
     */
    private void fetchAdConfig() {
        // Logged once per attempt, including retries.
        MobclickAgent.onEvent(this, "hou_tai", "Appid" + AdConfig.getAppId());
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", AdConfig.getAppId())
                .asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        Log.i("广告TAG", "http--" + model.toString());
                        // Only a 200 response with a non-null map updates adMode, adDelay and
                        // showSplashAd; in every other case only adDisabled is reassigned, from
                        // closeAd.
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                // Within this branch adDisabled is only ever set to true, never
                                // cleared, so a value set earlier in the process stays in force;
                                // the channel comparison ignores case.
                                if ("0".equals(status)) {
                                    //状态为0且当前渠道对应的值为1.6时关闭广告
                                    if ("1.6".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                        AdConfig.adDisabled = true;
                                    }
                                }
                                if (model.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;//后台关闭广告
                                }
                                // adMode starts from the vacation value and is overridden only
                                // when the map's adMode is exactly "1" to "5"; for example,
                                // vacation 0 with adMode "7" or missing stays 0, while "3" gives
                                // 3.
                                AdConfig.adMode = model.getVacation();
                                String s = obj.get("adMode");
                                if ("1".equals(s)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(s)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(s)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(s)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(s)) {
                                    AdConfig.adMode = 5;
                                }
                                // adDelay is read as minutes and stored as milliseconds, for
                                // example "3" gives 3 × 60 × 1000 = 180000; a non-numeric value is
                                // printed and the previous delay is kept.
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Java groups this as (zol empty AND adMode != 3) OR not
                                // restricted region, so outside a restricted region the splash ad
                                // is always enabled. For example, zol "x", adMode 1 and a
                                // restricted region give false, while an empty zol with adMode 3
                                // outside a restricted region gives true.
                                if (TextUtils.isEmpty(obj.get("zol")) && AdConfig.adMode != 3 || !AdConfig.isRestrictedRegion()) {
                                    AdConfig.showSplashAd = true;
                                } else {
                                    AdConfig.showSplashAd = false;
                                }
                            } else {
                                // Unlike the branch above, this assignment also clears adDisabled
                                // when closeAd is not 1.
                                AdConfig.adDisabled = (model.getCloseAd() == 1);
                            }
                        } else {
                            AdConfig.adDisabled = (model.getCloseAd() == 1);
                        }
                        // Runs only after the flags above are written, so initAdSdk sees the new
                        // values.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //最多重试两次，之后继续后续流程
                        if (retryCount > 2) {
                            showMain();
                        } else {
                            // Trace: the first failure moves 1 to 2 and retries, the second moves
                            // 2 to 3 and retries, and the third sees 3 > 2 and continues with
                            // whatever AdConfig already holds.
                            retryCount++;
                            fetchAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts Umeng with the app key and this build's channel, switches page tracking to automatic
     * mode and logs a start_app event. It is called only from initAdSdk when ads are enabled, so
     * with ads disabled none of this runs.
     */
    private void initAnalytics() {
        UMConfigure.init(this, AdConfig.UMENG_APP_KEY, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(this, "start_app");
    }

    /**
     * Runs 500 ms after showMain. If ads are still enabled it starts analytics and the ad SDK, and
     * the SDK callback then chooses between loading the splash ad and going straight to
     * MainActivity.
     */
    private void initAdSdk() {
        if (!AdConfig.adDisabled) {
            //初始化友盟统计
            initAnalytics();
            Log.i("广告TAG", "开始初始化");
            AdManager2.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // The flag is static, so ads stay off for the rest of the app, not just this
                    // screen.
                    AdConfig.adDisabled = true;
                    // Navigation is posted with runOnUiThread so that starting MainActivity and
                    // clearing the container happen on the UI thread, whichever thread delivers
                    // the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMainActivity();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdConfig.showSplashAd) {
                        // Called directly on the callback's thread, unlike the two navigation
                        // branches.
                        loadSplashAd2();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });
                    }
                }
            });
        } else {
            goToMainActivity();
        }
    }

    /**
     * Builds a splash ad request sized to the full screen and hands it to the ad SDK. The listener
     * either shows the rendered ad in mSplashContainer and waits for it to close, or goes to
     * MainActivity when loading or rendering fails.
     */
    private void loadSplashAd2() {
        // Returns without loading or navigating when AdManager2 reports that it has not finished
        // initializing.
        if (!AdManager2.isInitialized()) {//未初始化
            return;
        }
        Log.i("广告TAG", "开始加载广告" + AdConfig.getSplashCodeId());
        DisplayMetrics realMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);

        // The express size is passed in dp and the image size in pixels, so the screen is measured
        // both ways; the dp height is converted from the pixel height.
        int idea_width_px = AdSizeUtil.getScreenWidthPx(this);
        int idea_height_px = AdSizeUtil.getScreenHeightPx(this);
        float sourceWidth = AdSizeUtil.getScreenWidthDp(this);
        float sourceHeight = AdSizeUtil.pxToDp(this, idea_height_px);

        Log.d("广告TAG", "loadSplashAd--" + sourceWidth + "--" + sourceHeight + "--" + idea_width_px + "--" + idea_height_px);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(sourceWidth, sourceHeight)
                .setImageAcceptedSize(idea_width_px, idea_height_px)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        MobclickAgent.onEvent(this, "start_load_splash", "广告位:" + AdConfig.getSplashCodeId() + "_模块渲染尺寸：" + sourceWidth + "*" + sourceHeight + "-Image尺寸" + idea_width_px + "*" + idea_height_px);
        //加载广告
        TTAdNative adNativeLoader = AdManager2.getAdManager().createAdNative(this);
        // The 5000 after the listener is the load timeout in milliseconds that loadSplashAd
        // accepts.
        adNativeLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // A successful load shows nothing yet; the ad is displayed only once
                // onSplashRenderSuccess fires.
                MobclickAgent.onEvent(SplashActivity.this, "splash_load_success", "交互类型：" + ad.getInteractionType());
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                MobclickAgent.onEvent(SplashActivity.this, "splash_load_fail", AdConfig.getSplashCodeId() + "-" + csjAdError.getMsg());
                Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }
                // The container is made visible before the SDK draws the ad into it.
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                //设置SplashView的交互监听器
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        MobclickAgent.onEvent(SplashActivity.this, "render_click");
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        MobclickAgent.onEvent(SplashActivity.this, "render_success");
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        MobclickAgent.onEvent(SplashActivity.this, "render_close", "关闭类型:" + closeType);
                        // Closing the ad, whatever the closeType, is the normal exit to
                        // MainActivity.
                        goToMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                MobclickAgent.onEvent(SplashActivity.this, "render_fail", csjAdError.getCode() + ":" + csjAdError.getMsg());
                Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                goToMainActivity();
            }

        }, 5000);
    }

    /**
     * Follows the same flow as fetchAdConfig but uses the fixed library package name as its key.
     * Besides the ad flags, it stores the app name and the per-vendor configs on AdConfig, and it
     * has no status or channel check.
     */
    private void fetchChannelConfig() {
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", "com.haitang.literature.library")
                .asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> obj = model.getObj();
                            if (obj != null) {
                                AdConfig.setAppName(obj.get("appName"));
                                AdConfig.setHuaweiConfig(obj.get("huawei"));
                                AdConfig.setVivoConfig(obj.get("vivo"));
                                AdConfig.setXiaomiConfig(obj.get("xiaomi"));
                                AdConfig.setOppoConfig(obj.get("oppo"));
                                AdConfig.setThreeConfig(obj.get("three"));
                                if (model.getCloseAd() == 1) {
                                    AdConfig.adDisabled = true;//是否关闭广告
                                }
                                AdConfig.adMode = model.getVacation();
                                String s = obj.get("adMode");
                                if ("1".equals(s)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(s)) {
                                    AdConfig.adMode = 2;
                                } else if ("3".equals(s)) {
                                    AdConfig.adMode = 3;
                                } else if ("4".equals(s)) {
                                    AdConfig.adMode = 4;
                                } else if ("5".equals(s)) {
                                    AdConfig.adMode = 5;
                                }
                                String adDelay = obj.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (TextUtils.isEmpty(obj.get("zol")) && AdConfig.adMode != 3 || !AdConfig.isRestrictedRegion()) {
                                    AdConfig.showSplashAd = true;
                                } else {
                                    AdConfig.showSplashAd = false;
                                }
                            } else {
                                AdConfig.adDisabled = (model.getCloseAd() == 1);
                            }
                        } else {
                            AdConfig.adDisabled = (model.getCloseAd() == 1);
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //最多重试两次，之后继续后续流程
                        if (retryCount > 2) {
                            showMain();
                        } else {
                            // Uses the same retryCount as fetchAdConfig; initViews starts only one
                            // of the two, so each gets the full retry budget.
                            retryCount++;
                            fetchChannelConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * An empty splash code id forces ads off, because there is no slot to request. initAdSdk is
     * then scheduled 500 ms later on a Handler bound to the calling thread's looper.
     */
    private void showMain() {
        Log.i("广告TAG", "showMain--" + AdConfig.adDisabled);
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisabled = true;
        }
        new Handler().postDelayed(this::initAdSdk, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        //任务已存在时被带到前台，直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets AdActivity's static timing and marks a cold start each time the splash flow
        // begins.
        AdActivity.lastShowTime = 0;
        AdActivity.lastCloseTime = 0;
        AdActivity.isColdStart = true;
        //初始化广告配置
        if ("1".equals(AdConfig.getAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            // The fixed-key channel config is fetched when the app id is "1" or no splash code id
            // is set; otherwise the per-app config keyed by the app id is fetched.
            fetchChannelConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            fetchAdConfig();
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition(0, 0) removes the exit animation from every finish, including
        // the early one in initViews.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //去除Activity标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除Activity状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title and full-screen settings come before super.onCreate because
        // requestWindowFeature throws if it is called after the content view exists.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired so that Umeng tracks the time this screen
        // spends in front.
        MobclickAgent.onResume(this);
    }
}
