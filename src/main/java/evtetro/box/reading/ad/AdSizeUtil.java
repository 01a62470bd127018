/*
 * Measures the whole physical display through the window manager's real metrics, so system bars
 * are counted, and turns pixels into density-independent units for sizing ad slots.
 * getScreenWidthDp chains the pixel width through pxToDp.
 */
package evtetro.box.reading.ad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Full-screen sizes (system bars included) for ad slots.
 */
public class AdSizeUtil {

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics fills in the full display size, not the smaller area left to the app's
        // window.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    public static int getScreenWidthPx(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return realMetrics(context).heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidthPx(context));
    }

    public static float pxToDp(Context context, float px) {
        // Divides by the screen density factor. For example, 1080 px at density 3.0 gives 360 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
