package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for QMUI arch's QMUISwipeBackActivityManager (not served): init(Application)
 * registers lifecycle callbacks that keep the list of live activities.
 */
public final class QMUISwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {
    /** Live activities, oldest first. */
    private final List<Activity> activities = new ArrayList<>();

    public static void init(Application application) {
        // Each call registers another instance with its own list, whereas QMUI's init registers
        // one shared instance only once and exposes it through getInstance().
        application.registerActivityLifecycleCallbacks(new QMUISwipeBackActivityManager());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
