/*
 * Binds SplashActivity's splash container: the constructor looks up splash_container in the given
 * view and assigns it to mSplashContainer, and the lookup fails if the view is missing or is not a
 * FrameLayout.
 */
package evtetro.box.reading.common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haitang.literature.library.R;

public class SplashActivity_ViewBinding implements Unbinder {
    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // No references are kept, so there is nothing to release.
    }
}
