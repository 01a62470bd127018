package com.select.mediaplug;

/**
 * Stand-in for the media picker's PickerOptions (com.select.mediaplug, not served): what
 * PickerMediaContract asks the system picker for.
 */
public class PickerOptions {
    boolean imageOnly;
    int maxCount = 1;

    /** Pictures only (otherwise pictures and videos). */
    public void imageOnly() {
        imageOnly = true;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
