package com.nurmemet.readbook.adapter;

import android.content.Context;

import com.nurmemet.readbook.util.ReaderConfig;

/**
 * Stand-in for the readbook library's ReaderAdapter (not served): supplies the text and the
 * look to NurReaderView. Only local text is shown here; the network mode is not part of it.
 */
public abstract class ReaderAdapter {
    private ReaderConfig config;

    public ReaderAdapter(Context context) {
        config = new ReaderConfig(context);
    }

    /** The whole text to show. */
    public abstract String getLocalText();

    /** Where the text would come from in network mode. */
    public abstract String getUrl();

    public void setConfig(ReaderConfig config) {
        this.config = config;
    }

    public ReaderConfig getConfig() {
        return config;
    }

    /** Kept for the callers; this stand-in always shows getLocalText(). */
    public void setFromNetwork(boolean fromNetwork) {
    }
}
