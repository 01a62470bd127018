package evtetro.box.reading.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.haitang.literature.library.R;

/**
 * Shown after a right answer: exit reports 0, next reports 1. Either button closes the dialog.
 */
public class DialogAdd extends Dialog {
    /**
     * Must be set before a button is tapped.
     */
    private OnButtonClickListener listener;

    public DialogAdd(Context context) {
        super(context, R.style.CustomDialog);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add);
        findViewById(R.id.btn_exit).setOnClickListener(v -> onButton(0));
        findViewById(R.id.btn_next).setOnClickListener(v -> onButton(1));
    }

    private void onButton(int which) {
        dismiss();
        listener.onButtonClick(which);
    }

    public interface OnButtonClickListener {
        void onButtonClick(int which);
    }
}
