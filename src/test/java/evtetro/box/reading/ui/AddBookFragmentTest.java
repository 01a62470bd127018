/*
 * Saves two books to the database, hosts the bookshelf fragment over them, and checks its list,
 * the reader intent a row tap sends, the add button and name search. Both tests go through host,
 * which fills the fragment and rv fields, so it must run first.
 */
package evtetro.box.reading.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haitang.literature.library.R;

import evtetro.box.reading.TestSupport;
import evtetro.box.reading.model.BookModel;
import evtetro.box.reading.ui.second.AddBookActivity;
import evtetro.box.reading.ui.second.TurnBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The bookshelf lists, searches, opens and adds books. */
@RunWith(RobolectricTestRunner.class)
public class AddBookFragmentTest {
    /**
     * Set by host; null until then.
     */
    private AddBookFragment fragment;
    private RecyclerView rv;

    private void host() {
        // Saved before hosting so the fragment finds them when it first loads; 三体 is saved first
        // and 活着 second.
        for (String name : new String[]{"三体", "活着"}) {
            BookModel book = new BookModel();
            book.name = name;
            book.path = "/sdcard/" + name + ".txt";
            book.imagepath = "/sdcard/c.jpg";
            book.save();
        }
        fragment = TestSupport.host(new AddBookFragment());
        rv = fragment.requireView().findViewById(R.id.rv);
    }

    /** Lists the saved books; a tap opens the reader with the book, the add button opens AddBookActivity. */
    @Test
    public void opensAndAddsBooks() {
        host();
        assertEquals(2, rv.getAdapter().getItemCount());
        // Child 1 is the second book saved.
        rv.getChildAt(1).performClick();
        TestSupport.settle(300);
        ShadowActivity host = shadowOf(fragment.requireActivity());
        Intent open = host.getNextStartedActivity();
        assertEquals(TurnBookActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("活着", open.getStringExtra("title"));
        assertEquals("/sdcard/活着.txt", open.getStringExtra("path"));
        // The id extra is 2 because 活着 was the second record saved.
        assertEquals(2L, open.getLongExtra("id", 0));
        fragment.requireView().findViewById(R.id.qib_add).performClick();
        TestSupport.settle(300);
        assertEquals(AddBookActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
    }

    /** Search keeps the names containing the text; blank text shows all again. */
    @Test
    public void searchesByName() {
        host();
        EditText search = fragment.requireView().findViewById(R.id.search);
        search.setText("体");
        fragment.requireView().findViewById(R.id.qib_search).performClick();
        // The count is read right after the click with no settle, so filtering must happen on the
        // click itself.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("三体", ((BookModel) ((BaseQuickAdapter) rv.getAdapter()).getItem(0)).name);
        // Empty text brings back the full list.
        search.setText("");
        fragment.requireView().findViewById(R.id.qib_search).performClick();
        assertEquals(2, rv.getAdapter().getItemCount());
    }
}
