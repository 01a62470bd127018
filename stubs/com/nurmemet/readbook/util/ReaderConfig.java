package com.nurmemet.readbook.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for the readbook library's ReaderConfig (not served): text size and line spacing in
 * pixels, padding in pixels, text and background colours.
 */
public class ReaderConfig {
    public float textSize;
    public float lineSpacing;
    public int padding;
    public int textColor = 0xFF333333;
    public int backgroundColor = 0xFFF5EFDC;

    public ReaderConfig(Context context) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        lineSpacing = textSize / 2;
        padding = (int) textSize;
    }
}
