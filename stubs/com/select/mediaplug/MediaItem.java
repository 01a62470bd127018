package com.select.mediaplug;

/**
 * Stand-in for the media picker's MediaItem (not served): one picked item.
 */
public class MediaItem {
    private final String path;

    MediaItem(String path) {
        this.path = path;
    }

    /** The file path, or the Uri string when the item has no file path. */
    public String getPath() {
        return path;
    }
}
