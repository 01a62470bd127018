/*
 * A consent dialog for the user agreement and privacy policy, shown by showIfFirstLaunch while the
 * "first" flag in the "LuckyPrivacy" preferences is missing or true. It cannot be cancelled, so it
 * closes through its two buttons. Agreeing stores first=false and calls onAgree; refusing calls
 * onRefuse and stores nothing, so the next check shows the dialog again. onCreate inflates the
 * layout and builds a short message with two tappable titles, then replaces it with longer text
 * from showServiceText, which show() reapplies on each display.
 */
package evtetro.box.reading.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.haitang.literature.library.R;

import evtetro.box.reading.common.PrivacyActivity;

public class PrivacyDialog extends Dialog {
    private ImageView noButton;
    private ImageView yesButton;
    private TextView messageView;
    /**
     * Must be non-null: both button handlers call it before dismissing, with no check.
     */
    public PrivacyDialogListener listener;

    public PrivacyDialog(Context context, PrivacyDialogListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
    }

    private void bindClickListeners() {
        yesButton.setOnClickListener(this::onYesClicked);
        noButton.setOnClickListener(this::onNoClicked);
    }

    private void initViews() {
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        // If the layout lacks this id, messageView is null and the setText calls below throw.
        messageView = findViewById(R.id.message);

        // The span offsets 9 and 16 below are char positions in this exact string; changing any
        // text before a title moves them.
        String messageViewStr = "请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。";

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(messageViewStr);

        ClickableSpan clickableSpanUser = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };

        ClickableSpan clickableSpanPrivate = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };

        // Ranges cover the two document titles inside the 《》 marks
        builder.setSpan(clickableSpanUser, 9, 9 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpanPrivate, 16, 16 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageView.setText(builder);

        // Two separate colour spans are needed because calling setSpan with an object already
        // attached to the builder moves it, so reusing one span would colour only the second
        // title.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#7A46FF"));

        builder.setSpan(foregroundColorSpan1, 9, 9 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan, 16, 16 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
    }

    private void onYesClicked(View view) {
        // The file name and key must match those in showIfFirstLaunch, which treats a missing key
        // as a first launch.
        getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("first", false)
                .apply();
        listener.onAgree();
        dismiss();
    }

    private void onNoClicked(View view) {
        // No preference is written here, so a refused dialog is shown again by the next
        // showIfFirstLaunch call.
        listener.onRefuse();
        dismiss();
    }

    private void showServiceText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("  请你务必审慎阅读、充分理解”服务协议“和”隐私政策“各条款，包括但不限于：为了更好的想你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n  你可阅读完整的《用户协议》和《隐私政策》理解详细信息。如果你同意，请点击下面的按钮开始接受我们的服务");
        ClickableSpan clickableSpanUser = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        ClickableSpan clickableSpanPrivate = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(getContext(), 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // Indices count every char of the text above, including the two leading spaces and the
        // newline. The first 《 sits at 93, so 用户协议 spans 94–97 (end 98 is exclusive), and the
        // second 《 at 100 puts 隐私政策 at 101–104.
        builder.setSpan(clickableSpanUser, 94, 94 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpanPrivate, 101, 101 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
    }

    /**
     * Returns true when it showed the dialog, so the caller can wait for the listener; false means
     * the user already agreed.
     */
    public static boolean showIfFirstLaunch(Context context, PrivacyDialogListener listener) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        boolean first = sharedPreferences.getBoolean("first", true);
        if (first) {
            new PrivacyDialog(context, listener).show();
        }
        return first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps are disabled, so closing goes through the yes/no handlers
        // and their listener calls.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();

        showServiceText();

        bindClickListeners();
    }

    @Override
    public void show() {
        // On first use super.show() creates the dialog and runs onCreate, so messageView exists
        // before showServiceText uses it.
        super.show();
        showServiceText();
    }

    public interface PrivacyDialogListener {
        void onRefuse();

        void onAgree();
    }
}
