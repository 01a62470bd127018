/*
 * Saves chapter number 105 through LitePal and opens EditActivity with its database id. It checks
 * the header and then edits the name and content. After saving, it reads the row back.
 */
package evtetro.box.reading.ui.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.haitang.literature.library.R;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.model.ZjModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A saved chapter edited by id. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /** Loads the chapter, titles it 第…章 and saves the edits after the ad step. */
    @Test
    public void editsChapter() {
        ZjModel chapter = new ZjModel("开端", 105);
        chapter.setZjcontent("旧内容");
        chapter.save();
        // The id extra is the row id assigned by save(), so the chapter must be saved before the
        // activity starts.
        EditActivity activity = TestSupport.start(EditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("id", chapter.getId()));
        // The header comes from the chapter number, not the name: 105 becomes 第一百零五章, with the
        // empty tens place written as 零.
        assertEquals("第一百零五章", ((TextView) activity.findViewById(R.id.tvtitle)).getText().toString());
        EditText name = activity.findViewById(R.id.edit1);
        assertEquals("开端", name.getText().toString());
        name.setText("新章");
        ((EditText) activity.findViewById(R.id.edit2)).setText("新内容");
        activity.findViewById(R.id.save).performClick();
        // Runs 500 ms of posted main-thread work so that the save started by the click is done
        // before the row is read.
        TestSupport.settle(500);
        // Reloads by id instead of reusing the chapter object, so the assertions prove the edits
        // reached the database.
        ZjModel saved = LitePal.find(ZjModel.class, chapter.getId());
        assertEquals("新章", saved.getZjname());
        assertEquals("新内容", saved.getZjcontent());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
