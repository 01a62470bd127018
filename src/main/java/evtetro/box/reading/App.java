/*
 * Sets up process-wide state at startup and exposes the running Application through a static
 * accessor. attachBaseContext installs multidex first. onCreate then configures permissions,
 * LitePal, QMUI swipe-back, RxHttp and the bundled database, and pre-initializes Umeng analytics
 * with the channel string.
 */
package evtetro.box.reading;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.haitang.literature.library.R;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import evtetro.box.reading.ad.AdConfig;
import evtetro.box.reading.util.DatabaseHelper;
import evtetro.box.reading.util.HttpInitializer;

import org.litepal.LitePal;

public class App extends Application {
    private static App instance;

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * Replaces the primary clip with a plain-text clip of content, then shows a short toast.
     */
    public void copyToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", content);
        cmb.setPrimaryClip(mClipData);
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here rather than in onCreate, so secondary dex files are loaded before any of their
        // classes are used.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set this before the helpers below, because DatabaseHelper reads the databases folder and
        // assets through getInstance.
        instance = this;
        XXPermissions.setDebugMode(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.init(this);
        DatabaseHelper helper = new DatabaseHelper();
        // Called for its effect: on first launch it copies maome.db from assets into the databases
        // folder.
        helper.openDatabase();
        UMConfigure.preInit(this,AdConfig.UMENG_APP_KEY ,getString(R.string.channel));
    }
}
