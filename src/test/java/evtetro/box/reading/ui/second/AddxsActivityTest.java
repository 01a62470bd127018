/*
 * Drives the add-work screen in its new and edit modes. It fills the fields, picks a cover through
 * a started-for-result intent, and checks the toast each save shows and the ZpModel rows in
 * LitePal. intent builds the launch intent, and save clicks the save button and asserts the latest
 * toast.
 */
package evtetro.box.reading.ui.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.haitang.literature.library.R;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.model.ZpModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding or editing a work. */
@RunWith(RobolectricTestRunner.class)
public class AddxsActivityTest {

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), AddxsActivity.class);
    }

    /**
     * Reads the latest toast right after the click, so each refusal must toast at once.
     */
    private static void save(Activity activity, String toast) {
        activity.findViewById(R.id.save).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** With an "id" extra the record is loaded, and saving edits it. */
    @Test
    public void editsWork() {
        ZpModel work = new ZpModel();
        work.setName("旧名");
        work.setType("玄幻");
        work.setJanjie("简介");
        work.setPath("/sdcard/cover.jpg");
        // As the first record saved it has id 1, which the intent below passes.
        work.save();
        AddxsActivity activity = TestSupport.start(AddxsActivity.class, intent().putExtra("id", 1L));
        EditText name = activity.findViewById(R.id.edit1);
        assertEquals("旧名", name.getText().toString());
        assertEquals("简介", ((EditText) activity.findViewById(R.id.edit2)).getText().toString());
        name.setText("新名");
        // Saving after an edit changes the record in place: the count stays 1 and the cover path
        // is untouched.
        activity.findViewById(R.id.save).performClick();
        List<ZpModel> all = LitePal.findAll(ZpModel.class);
        assertEquals(1, all.size());
        assertEquals("新名", all.get(0).getName());
        assertEquals("/sdcard/cover.jpg", all.get(0).getPath());
        assertTrue(activity.isFinishing());
    }

    /** Checks name, cover (picked after the ad step), intro, category in order, then saves. */
    @Test
    public void checksInOrderThenSaves() {
        // Granted before launch; the cover pick below relies on it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        AddxsActivity activity = TestSupport.start(AddxsActivity.class, intent());
        save(activity, "书籍名称不能为空");
        ((EditText) activity.findViewById(R.id.edit1)).setText("书名");
        save(activity, "书籍封面不能为空");
        activity.findViewById(R.id.pickCover).performClick();
        TestSupport.settle(500);
        // The picker is started for a result, so it is read from the for-result queue.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The returned uri's path, /sdcard/a.jpg, is what gets stored.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
        save(activity, "书籍简介不能为空");
        ((EditText) activity.findViewById(R.id.edit2)).setText("简介");
        save(activity, "书籍分类不能为空");
        // The four refused saves wrote nothing.
        assertTrue(LitePal.findAll(ZpModel.class).isEmpty());
        ((EditText) activity.findViewById(R.id.edit3)).setText("科幻");
        activity.findViewById(R.id.save).performClick();
        ZpModel saved = LitePal.findAll(ZpModel.class).get(0);
        // The fields are joined with slashes, and the path begins with its own slash, hence the
        // double slash before sdcard.
        assertEquals("书名/简介/科幻//sdcard/a.jpg",
                saved.getName() + "/" + saved.getJanjie() + "/" + saved.getType() + "/" + saved.getPath());
        assertTrue(activity.isFinishing());
    }
}
