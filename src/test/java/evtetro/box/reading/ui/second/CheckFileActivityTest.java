/*
 * Puts one .txt file and one .jpg file in a books folder on Robolectric's external storage, then
 * starts CheckFileActivity. It checks that only the text file is listed. It also checks that
 * tapping that file finishes the activity with RESULT_OK and with the file's name and full path as
 * extras.
 */
package evtetro.box.reading.ui.second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.haitang.literature.library.R;

import evtetro.box.reading.TestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a .txt file under external storage. */
@RunWith(RobolectricTestRunner.class)
public class CheckFileActivityTest {

    /** Lists only the .txt files (subfolders included); a tap returns its title and path. */
    @Test
    public void returnsTappedTextFile() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "books");
        dir.mkdirs();
        File book = new File(dir, "a.txt");
        Files.write(book.toPath(), "text".getBytes());
        // The .jpg next to the book must be filtered out, so the item count of 1 below shows the
        // extension filter at work.
        Files.write(new File(dir, "b.jpg").toPath(), new byte[1]);
        CheckFileActivity activity = TestSupport.start(CheckFileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckFileActivity.class));
        RecyclerView list = activity.findViewById(R.id.list);
        // The list fills asynchronously, so the test waits until a row is laid out before it
        // counts items or clicks the first child.
        TestSupport.settleUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // Lets the work posted by the click run before the finishing state and result are read.
        TestSupport.settle(300);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("a.txt", shadowOf(activity).getResultIntent().getStringExtra("title"));
        assertEquals(book.getPath(), shadowOf(activity).getResultIntent().getStringExtra("path"));
    }
}
