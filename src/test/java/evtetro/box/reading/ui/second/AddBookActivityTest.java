/*
 * Drives the add-book screen with the all-files-access app op set to allowed or errored. It clicks
 * the picker and save views, feeds picker results back through Robolectric, and checks the
 * settings intent, the saved BookModel rows and the toasts. start sets the permission before
 * launching, and click returns the intent that a view's click started. pickBook completes the book
 * picker with a fixed title and path, and withText finds a dialog button by its label.
 */
package evtetro.box.reading.ui.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.haitang.literature.library.R;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.model.BookModel;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a book. */
@RunWith(RobolectricTestRunner.class)
public class AddBookActivityTest {

    /**
     * The mode is set before the activity starts, so the screen sees it when it checks; the denied
     * case uses MODE_ERRORED.
     */
    private static AddBookActivity start(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        return TestSupport.start(AddBookActivity.class, new Intent(app, AddBookActivity.class));
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals text, or null when
     * none matches. The loop's instanceof test keeps leaf views from being cast.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Settles after the click so that a started intent is recorded before it is read; returns null
     * when nothing started.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.settle(300);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void pickBook(AddBookActivity activity) {
        // The book picker is CheckFileActivity, and its result carries title and path extras.
        Intent request = click(activity, R.id.selectBook);
        assertEquals(CheckFileActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("title", "a.txt").putExtra("path", "/sdcard/a.txt"));
    }

    /** Without permission both pickers ask for it; granted, the cover and book picked are saved with the name. */
    @Test
    public void addsBook() {
        AddBookActivity denied = start(false);
        for (int id : new int[]{R.id.addCover, R.id.selectBook}) {
            // Without permission, each picker opens a dialog whose 授权 button leads to the
            // all-files-access settings screen.
            denied.findViewById(id).performClick();
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "授权").performClick();
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    shadowOf(denied).getNextStartedActivity().getAction());
        }
        AddBookActivity activity = start(true);
        Intent picker = click(activity, R.id.addCover);
        // With permission, the cover picker asks for images from external storage.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/sdcard/cover.jpg"))));
        pickBook(activity);
        // The chosen book's title replaces the selectBook label.
        assertEquals("a.txt", ((TextView) activity.findViewById(R.id.selectBook)).getText().toString());
        ((EditText) activity.findViewById(R.id.inputst)).setText("三体");
        activity.findViewById(R.id.saveBook).performClick();
        List<BookModel> books = LitePal.findAll(BookModel.class);
        assertEquals(1, books.size());
        assertEquals("三体", books.get(0).name);
        assertEquals("/sdcard/a.txt", books.get(0).path);
        // The cover is stored as the path of the file uri that the picker returned.
        assertEquals("/sdcard/cover.jpg", books.get(0).imagepath);
        assertTrue(activity.isFinishing());
    }

    /** Save checks the name, then the book, then the cover, and saves nothing while one is missing. */
    @Test
    public void saveChecksInOrder() {
        AddBookActivity activity = start(true);
        // Nothing is filled in, so the name check fires first.
        activity.findViewById(R.id.saveBook).performClick();
        assertEquals("书籍名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.inputst)).setText("三体");
        activity.findViewById(R.id.saveBook).performClick();
        assertEquals("书籍不能为空", ShadowToast.getTextOfLatestToast());
        // Name and book are now set and the cover was never picked, so the last check fires.
        pickBook(activity);
        activity.findViewById(R.id.saveBook).performClick();
        assertEquals("书籍封面不能为空", ShadowToast.getTextOfLatestToast());
        // None of the three refused saves wrote a record.
        assertEquals(0, LitePal.findAll(BookModel.class).size());
        assertTrue(!activity.isFinishing());
    }
}
