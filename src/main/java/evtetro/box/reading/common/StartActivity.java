/*
 * Entry screen that puts the privacy dialog in front of the splash flow. A false result from
 * PrivacyDialog.showIfFirstLaunch leads straight to SplashActivity; otherwise navigation is left
 * to the dialog's agree and refuse callbacks.
 */
package evtetro.box.reading.common;

import android.content.Intent;

import com.haitang.literature.library.R;

import evtetro.box.reading.base.BaseActivity;
import evtetro.box.reading.mine.PrivacyDialog;

public class StartActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        // When the dialog is shown, agreeing goes on to SplashActivity and refusing closes the app.
        boolean showIfFirstLaunch = PrivacyDialog.showIfFirstLaunch(this, new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                startActivity(new Intent(context, SplashActivity.class));
                finish();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        });
        // Each path calls finish() so that this screen is removed from the back stack and Back
        // does not return to it.
        if (!showIfFirstLaunch) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }
}
