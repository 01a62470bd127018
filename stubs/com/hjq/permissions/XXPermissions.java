/*
 * Checks and requests Android permissions for one activity. with() and permission() gather the
 * names, and request() works out which ones are denied. On Android 11 and later it first sends
 * all-files access to its settings screen. It then asks for the remaining runtime permissions and
 * reports the granted and denied lists to the callback. Before Android 11, all-files access is
 * treated as the storage write permission. Each launch registers a one-shot entry, keyed by a
 * counter, in the activity's result registry.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for XXPermissions (not served): granted check, a request through the activity's own
 * result registry (all-files access through its settings screen, the others as runtime
 * permissions), and the app's permission settings screen opened with request code 1025.
 */
public final class XXPermissions {
    private static final String MANAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
    private static boolean debug;
    private static int requestCount;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Debug switch: logs each request's answer. */
    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static boolean isGranted(Context context, String permission) {
        if (MANAGE.equals(permission)) {
            // Before Android 11 all-files access is the storage write permission. The primary
            // storage is named, as the no-argument form does (through the volume list).
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                    : isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Answers at once when all are granted; otherwise opens the all-files-access screen (when
     * asked for), then requests the runtime ones still missing, then answers.
     */
    public void request(OnPermissionCallback callback) {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            answer(callback, false);
        } else if (denied.contains(MANAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            launch(new ActivityResultContracts.StartActivityForResult(),
                    settingsIntent(activity, Collections.singletonList(MANAGE)), result -> requestRuntime(callback));
        } else {
            requestRuntime(callback);
        }
    }

    public static void startPermissionActivity(Activity activity, String permission) {
        startPermissionActivity(activity, Collections.singletonList(permission));
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivityForResult(settingsIntent(activity, permissions), 1025);
    }

    private void requestRuntime(OnPermissionCallback callback) {
        List<String> runtime = new ArrayList<>();
        for (String p : denied()) {
            if (!MANAGE.equals(p)) {
                runtime.add(p);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (runtime.isEmpty()) {
            answer(callback, false);
            return;
        }
        launch(new ActivityResultContracts.RequestMultiplePermissions(), runtime.toArray(new String[0]), result -> {
            boolean never = false;
            for (String p : runtime) {
                never |= !isGranted(activity, p) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
            answer(callback, never);
        });
    }

    /**
     * Passes the current state to the callback: onGranted for the granted ones, onDenied for the
     * denied ones.
     */
    private void answer(OnPermissionCallback callback, boolean neverAskAgain) {
        List<String> denied = denied();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (debug) {
            Log.d("XXPermissions", "granted " + granted + ", denied " + denied);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, neverAskAgain);
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(activity, p)) {
                denied.add(p);
            }
        }
        return denied;
    }

    /** Launches through the activity's result registry, unregistering once the result is in. */
    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> then) {
        ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
        List<ActivityResultLauncher<I>> holder = new ArrayList<>();
        holder.add(registry.register("XXPermissions#" + requestCount++, contract, result -> {
            holder.get(0).unregister();
            then.onActivityResult(result);
        }));
        holder.get(0).launch(input);
    }

    private static Intent settingsIntent(Activity activity, List<String> permissions) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        if (permissions.contains(MANAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }
}
