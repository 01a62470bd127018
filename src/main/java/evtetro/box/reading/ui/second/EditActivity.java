/*
 * Edits the name and content of one stored chapter and writes them back with LitePal. initViews
 * loads the chapter by the "id" extra, fills two edit boxes and a numbered title, and wires the
 * back and save buttons. Pressing save only shows an ad. The write happens in onAdClosed, which
 * copies both boxes into the chapter, saves it, shows a toast and finishes. Views are fetched
 * through getCachedView, which keeps a map from id to view.
 */
package evtetro.box.reading.ui.second;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.haitang.literature.library.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIVerticalTextView;

import java.util.HashMap;

import evtetro.box.reading.ad.AdActivity;
import evtetro.box.reading.model.ZjModel;
import evtetro.box.reading.util.QuizGenerator;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public final class EditActivity extends AdActivity {
   /**
    * Created lazily by getCachedView and keyed by view id.
    */
   private HashMap<Integer, View> viewCache;
   /**
    * Null when no chapter matches the id, and each use below checks for that.
    */
   private ZjModel currentChapter;

   /**
    * Saving is deferred: this shows an ad, and onAdClosed performs the actual write.
    */
   public static final void saveChapter(EditActivity activity) {
      activity.showAd();
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_edit;
   }

   @Override
   protected void initViews() {
      ((QMUIAlphaImageButton) this.getCachedView(R.id.back)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            EditActivity.this.finish();
         }
      });
      ((QMUIVerticalTextView) this.getCachedView(R.id.save)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            EditActivity.saveChapter(EditActivity.this);
         }
      });
      // A missing extra gives id 0, which is then used as the lookup key.
      this.currentChapter = LitePal.find(ZjModel.class, this.getIntent().getLongExtra("id", 0L));
      EditText nameEdit = (EditText) this.getCachedView(R.id.edit1);
      ZjModel chapter = this.currentChapter;
      nameEdit.setText(chapter != null ? chapter.getZjname() : null);
      EditText contentEdit = (EditText) this.getCachedView(R.id.edit2);
      ZjModel chapter1 = this.currentChapter;
      contentEdit.setText(chapter1 != null ? chapter1.getZjcontent() : null);
      TextView titleView = (TextView) this.getCachedView(R.id.tvtitle);
      // The title is 第, then the chapter number converted by QuizGenerator.toChinese, then 章.
      StringBuilder builder = new StringBuilder().append('\u7b2c');
      ZjModel chapter2 = this.currentChapter;
      titleView.setText(builder.append(chapter2 != null ? QuizGenerator.toChinese(chapter2.getZjnum()) : null).append('\u7ae0').toString());
      this.showBanner((FrameLayout) this.getCachedView(R.id.bannerView), (FrameLayout) this.getCachedView(R.id.bannerView2));
   }

   @Override
   protected void onAdClosed() {
      super.onAdClosed();
      // 保存编辑后的章节并退出
      ((QMUIVerticalTextView) this.getCachedView(R.id.save)).post(new Runnable() {
         @Override
         public final void run() {
            ZjModel chapter = EditActivity.this.getCurrentChapter();
            if (chapter != null) {
               EditText nameEdit = (EditText) EditActivity.this.getCachedView(R.id.edit1);
               chapter.setZjname(nameEdit.getText().toString());
            }

            ZjModel chapter1 = EditActivity.this.getCurrentChapter();
            if (chapter1 != null) {
               EditText contentEdit = (EditText) EditActivity.this.getCachedView(R.id.edit2);
               chapter1.setZjcontent(contentEdit.getText().toString());
            }

            // Both fields are set before this single save, so name and content are written
            // together.
            LitePalSupport support = EditActivity.this.getCurrentChapter();
            if (support != null) {
               support.save();
            }

            // The toast and finish run even when no chapter was loaded, so the screen closes after
            // every ad close.
            Toast.makeText(EditActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            EditActivity.this.finish();
         }
      });
   }

   public View getCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      // A view that findViewById did not find is stored as null. It is looked up again on the next
      // call, because get then returns null.
      View view = this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public final ZjModel getCurrentChapter() {
      return this.currentChapter;
   }
}
