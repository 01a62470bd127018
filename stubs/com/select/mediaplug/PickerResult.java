package com.select.mediaplug;

import java.util.List;

/**
 * Stand-in for the media picker's PickerResult (not served): the picked items, empty when
 * nothing was picked.
 */
public class PickerResult {
    private final List<MediaItem> items;

    PickerResult(List<MediaItem> items) {
        this.items = items;
    }

    public boolean isSuccess() {
        return !items.isEmpty();
    }

    public List<MediaItem> getResultData() {
        return items;
    }
}
