/*
 * A feedback screen: the top bar's back button closes it, and the submit button checks two text
 * fields. If either field holds text it shows a short confirmation toast and closes the screen; if
 * both are blank it shows a different toast and stays open.
 */
package evtetro.box.reading.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evtetro.box.reading.ad.AdActivity;

public class AdviceActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;

    @BindView(R.id.etContent2)
    EditText etContent2;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        // The back button only calls finish(), with no prompt even if text has been typed.
        topBar.addLeftImageButton(R.mipmap.icon_black_back, R.id.top_bar_left_image).setOnClickListener(v -> onBackClick(v));
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit: {
                String s = etContent.getText().toString();
                String s2 = etContent2.getText().toString();
                // Blank means empty after trim(), and both fields must be blank to block closing:
                // spaces in the first field plus "x" in the second still count as input.
                if (s.trim().isEmpty() && s2.trim().isEmpty()) {
                    Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
        }
    }
}
