package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Stand-in for Anko's AnkoInternals (not served): internalStartActivity starts an activity with
 * the pairs as intent extras.
 */
public final class AnkoInternals {

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair pair : params) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (long) (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) (Boolean) value);
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else {
                // Other values go in as Serializable here, so a value that is not one throws
                // ClassCastException, while Anko has more typed cases and throws its own exception
                // for unsupported types.
                intent.putExtra(key, (Serializable) value);
            }
        }
        context.startActivity(intent);
    }
}
