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
        // When the dialog is shown, SplashActivity starts only through onRefuse; onAgree just
        // closes this screen.
        boolean showIfFirstLaunch = PrivacyDialog.showIfFirstLaunch(this, new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                finish();
            }

            @Override
            public void onRefuse() {
                startActivity(new Intent(context, SplashActivity.class));
                finish();
            }
        });
        // False means no dialog was shown, so the splash starts at once.
        if (!showIfFirstLaunch) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }
}
