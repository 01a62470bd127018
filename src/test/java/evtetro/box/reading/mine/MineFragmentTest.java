/*
 * Hosts the mine tab and the feedback screen and drives them with clicks. Results are read from
 * the intents the host activity records, from the latest toast and from the resource id behind the
 * switch icon. The switch test hosts fresh fragments to show that the choice outlives the fragment
 * that made it. The feedback tests fill the text fields and submit.
 */
package evtetro.box.reading.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.haitang.literature.library.R;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.common.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Policy, agreement and feedback rows open their screens; the ICP line shows. */
    @Test
    public void rowsOpenScreens() {
        MineFragment fragment = TestSupport.host(new MineFragment());
        ShadowActivity host = shadowOf(fragment.requireActivity());
        assertEquals("粤ICP备2023084307号-29A",
                ((TextView) fragment.requireView().findViewById(R.id.tv_provider)).getText().toString());
        // rows and screens are parallel arrays: row i should open screens[i].
        int[] rows = {R.id.qib_private, R.id.qib_user, R.id.qib_advice};
        Class<?>[] screens = {PrivacyActivity.class, PrivacyActivity.class, AdviceActivity.class};
        for (int i = 0; i < 3; i++) {
            fragment.requireView().findViewById(rows[i]).performClick();
            TestSupport.settle(50);
            Intent intent = host.getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Worked through: i = 0 (policy row) expects type 0 and i = 1 (agreement row) expects
            // 1. i = 2 (feedback) sends no type, so getIntExtra falls back to its -1 default.
            assertEquals(i < 2 ? i : -1, intent.getIntExtra("type", -1));
        }
    }

    /** The personalised switch flips its icon and the choice is kept by a recreated fragment. */
    @Test
    public void personalisedSwitchKept() {
        MineFragment fragment = TestSupport.host(new MineFragment());
        // A fresh fragment starts with the switch open.
        assertEquals(R.mipmap.icon_set_notice_open, icon(fragment));
        fragment.requireView().findViewById(R.id.qib_user_notice).performClick();
        assertEquals(R.mipmap.icon_set_notice_close, icon(fragment));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        // A new fragment reads the choice back, so the closed state was stored outside the first
        // fragment.
        fragment = TestSupport.host(new MineFragment());
        assertEquals(R.mipmap.icon_set_notice_close, icon(fragment));
        fragment.requireView().findViewById(R.id.qib_user_notice).performClick();
        TestSupport.settle(50);
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        // A third fragment confirms that switching back on was kept too.
        assertEquals(R.mipmap.icon_set_notice_open, icon(TestSupport.host(new MineFragment())));
    }

    /** Feedback with text toasts 提交成功 and closes. */
    @Test
    public void adviceSubmits() {
        AdviceActivity advice = TestSupport.start(AdviceActivity.class, new Intent());
        ((EditText) advice.findViewById(R.id.etContent2)).setText("建议");
        advice.findViewById(R.id.btnSubmit).performClick();
        TestSupport.settle(50);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }

    /** Empty or whitespace-only feedback toasts 未输入内容 and stays open. */
    @Test
    public void adviceRejectsEmpty() {
        AdviceActivity advice = TestSupport.start(AdviceActivity.class, new Intent());
        // The same activity is reused for both inputs, and the whitespace-only string shows that
        // blank text counts as empty.
        for (String text : new String[]{"", " \n "}) {
            ((EditText) advice.findViewById(R.id.etContent)).setText(text);
            ((EditText) advice.findViewById(R.id.etContent2)).setText(text);
            advice.findViewById(R.id.btnSubmit).performClick();
            TestSupport.settle(50);
            assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
            assertFalse(advice.isFinishing());
        }
    }

    private static int icon(MineFragment fragment) {
        ImageView view = fragment.requireView().findViewById(R.id.qib_user_notice);
        // Compares the resource id the drawable was created from, not its pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
