package com.nurmemet.readbook.listener;

/**
 * Stand-in for the readbook library's PageChangeListener (not served): told of each page change.
 */
public interface PageChangeListener {
    void onPageScrolled(int position, int positionOffsetPixels, float positionOffset);
}
