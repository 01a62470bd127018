package com.select.mediaplug;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media picker's PickerMediaContract (not served): opens the system picker
 * (MediaStore images for imageOnly, otherwise pictures and videos) and gives back the picked
 * items' file paths.
 */
public class PickerMediaContract extends ActivityResultContract<PickerOptions, PickerResult> {
    /** Kept from createIntent to look the picked Uris up in MediaStore. */
    private Context context;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerOptions input) {
        this.context = context.getApplicationContext();
        Intent intent;
        if (input.imageOnly) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        return intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.maxCount > 1);
    }

    @Override
    public PickerResult parseResult(int resultCode, Intent intent) {
        List<MediaItem> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clips = intent.getClipData();
            if (clips != null) {
                for (int i = 0; i < clips.getItemCount(); i++) {
                    items.add(new MediaItem(path(clips.getItemAt(i).getUri())));
                }
            } else if (intent.getData() != null) {
                items.add(new MediaItem(path(intent.getData())));
            }
        }
        return new PickerResult(items);
    }

    /** A file: Uri's path; a content: Uri's MediaStore DATA column; else the Uri string. */
    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme()) && context != null) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // Not a MediaStore item: fall back to the Uri string.
            }
        }
        return uri.toString();
    }
}
