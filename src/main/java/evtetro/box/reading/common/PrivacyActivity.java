/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the type extra
 * that start sets: 0 means the policy, any other value the agreement. The chosen loader asks the
 * policy endpoint for a page; a reply with code 200 opens the returned remote page, while any
 * other code or a request error opens the matching bundled HTML asset. After each page finishes
 * loading, two JavaScript functions in the page receive the company and app names.
 */
package evtetro.box.reading.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import evtetro.box.reading.base.BaseActivity;
import evtetro.box.reading.model.ApiConfig;
import evtetro.box.reading.model.ChannelIdConfig;
import evtetro.box.reading.model.PolicyInfoModel;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    private void loadPrivacyPolicy() {
        showLoadingDialog("加载中...");
        // The two form fields pick the document and the channel; RxLife.toMain delivers results on
        // the main thread and ties the subscription to the activity's lifecycle.
        RxHttp.postForm(ApiConfig.getPolicyInfo)
                .add("umengid", "com.example.reader")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                // The loading dialog is dismissed on every outcome, whether onNext, onError or
                // onComplete runs.
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                System.out.println("onError: " + e.getMessage());

                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                dismissLoadingDialog();

                if (policyInfoModel.getCode() == 200) {
                    // A reply with code 200 must carry obj, whose page url is appended to the
                    // fixed prefix.
                    webView.loadUrl("https://ads.example/m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }

            }
        });
    }

    private void loadUserAgreement() {
        showLoadingDialog("加载中...");
        // Same flow as loadPrivacyPolicy, differing only in the document identifier sent and the
        // fallback asset, user_agreement.html.
        RxHttp.postForm(ApiConfig.getPolicyInfo)
                .add("umengid", "com.example.reader.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                System.out.println("onError: " + e.getMessage());

                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: " + policyInfoModel);
                dismissLoadingDialog();

                if (policyInfoModel.getCode() == 200) {
                    webView.loadUrl("https://ads.example/m/" + policyInfoModel.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }

            }
        });
    }


    private void onBackClick(View view) {
        finish();
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {

        // A missing extra defaults to 0, so any launch without a type shows the privacy policy.
        int type = getIntent().getIntExtra("type", 0);

        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run the
        // page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        // 可选，设置默认字符集为UTF-8
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The loaded page, remote or bundled, must define setCompany and textModify; each
                // name is inserted between single quotes as a string literal, and the returned
                // values are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });

                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });

        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        // The back button closes the activity through finish, which also plays BaseActivity's back
        // animation.
        topBar.addLeftBackImageButton().setOnClickListener(view -> {
            onBackClick(view);
        });
    }


}
