/*
 * Hosts the copywriting fragment and checks its list against the essays read through
 * DatabaseHelper, then taps the first row and reads the system clipboard and the latest toast.
 */
package evtetro.box.reading.ui;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haitang.literature.library.R;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.util.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The copywriting tab. */
@RunWith(RobolectricTestRunner.class)
public class CopyFragmentTest {

    /** Shows essays 20..149 of the bundled database; a tap copies the essay's text and toasts. */
    @Test
    public void tapCopiesEssay() {
        CopyFragment fragment = TestSupport.host(new CopyFragment());
        RecyclerView rv = fragment.requireView().findViewById(R.id.rv);
        String essay = DatabaseHelper.getEssays().get(20).des;
        // 20 through 149 inclusive is 149 - 20 + 1 = 130 rows, and the first row shows essay 20.
        assertEquals(130, rv.getAdapter().getItemCount());
        assertEquals(essay, ((TextView) rv.getChildAt(0).findViewById(R.id.title)).getText().toString());
        rv.getChildAt(0).performClick();
        TestSupport.settle(300);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold the full essay text.
        assertEquals(essay, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());
    }
}
