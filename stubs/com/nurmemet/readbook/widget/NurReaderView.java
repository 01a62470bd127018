package com.nurmemet.readbook.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.nurmemet.readbook.adapter.ReaderAdapter;
import com.nurmemet.readbook.listener.PageChangeListener;
import com.nurmemet.readbook.util.ReaderConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the readbook library's NurReaderView (not served): shows the adapter's local text
 * one page at a time (getText() is the current page). A tap on the right half or a swipe left
 * turns to the next page, a tap on the left half or a swipe right to the previous one; each turn
 * calls onPageScrolled(page, 0, 0f).
 */
public class NurReaderView extends AppCompatTextView {
    private final List<CharSequence> pages = new ArrayList<>();
    private final GestureDetector gestures;
    private ReaderAdapter adapter;
    private String text = "";
    private PageChangeListener listener;
    private int current;

    public NurReaderView(Context context) {
        this(context, null);
    }

    public NurReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                turnTo(e.getX() > getWidth() / 2f ? current + 1 : current - 1);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                turnTo(velocityX < 0 ? current + 1 : current - 1);
                return true;
            }
        });
    }

    public void setAdapter(ReaderAdapter adapter) {
        this.adapter = adapter;
        ReaderConfig config = adapter.getConfig();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, config.textSize);
        setLineSpacing(config.lineSpacing, 1f);
        setTextColor(config.textColor);
        setBackgroundColor(config.backgroundColor);
        setPadding(config.padding, config.padding, config.padding, config.padding);
        text = adapter.getLocalText();
        current = 0;
        paginate();
    }

    public void setmPageChangeListeners(PageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentPage() {
        return current;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted: changing the text while the layout pass runs would ask for layout again.
        post(this::paginate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    /** Splits the text into pages of as many whole lines as fit the view; needs the view's size. */
    private void paginate() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (adapter == null || width <= 0 || height <= 0) {
            return;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        pages.clear();
        for (int first = 0; first < layout.getLineCount(); ) {
            int bottom = layout.getLineTop(first) + height;
            int last = layout.getLineForVertical(bottom);
            if (layout.getLineBottom(last) > bottom) {
                last--;
            }
            last = Math.max(last, first);
            pages.add(text.substring(layout.getLineStart(first), layout.getLineEnd(last)));
            first = last + 1;
        }
        if (pages.isEmpty()) {
            pages.add("");
        }
        current = Math.min(current, pages.size() - 1);
        setText(pages.get(current));
    }

    private void turnTo(int page) {
        if (page < 0 || page >= pages.size() || page == current) {
            return;
        }
        current = page;
        setText(pages.get(page));
        if (listener != null) {
            listener.onPageScrolled(page, 0, 0f);
        }
    }
}
