/*
 * Runs a picture quiz. It picks source rows from DatabaseHelper.getNovels using the "type" and
 * "pos" extras, turns them into questions with QuizGenerator, and shows one question at a time as
 * an image with a list of options. initViews reads the extras and wires the buttons, then initList
 * sets up the option list and calls loadData. loadData fills guessList and lastIndex, and
 * bindCurrentGuess shows the entry at currentIndex. Static helpers give the anonymous listeners
 * access to the private fields.
 */
package evtetro.box.reading.ui.second;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haitang.literature.library.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import evtetro.box.reading.ad.AdActivity;
import evtetro.box.reading.adapter.GuessAdapter;
import evtetro.box.reading.base.BaseActivity;
import evtetro.box.reading.model.DataModel;
import evtetro.box.reading.model.GuessAddModel;
import evtetro.box.reading.model.GuessModel;
import evtetro.box.reading.util.DatabaseHelper;
import evtetro.box.reading.util.QuizGenerator;
import evtetro.box.reading.view.DialogAdd;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Quiz screen: takes rows chosen by the "type" and "pos" extras, builds questions with
 * QuizGenerator.generateQuestions, and lets the user step through them with previous and next.
 */
public final class GuessActivity extends AdActivity {
   /**
    * Holds startGuess, the entry point other screens call.
    */
   public static final GuessActivity.Companion Companion = new GuessActivity.Companion();
   private HashMap<Integer, View> viewCache;
   /**
    * Row offset within the type's range. It comes from the "pos" extra and is -1 if that extra is
    * absent.
    */
   private int checkPos;
   /**
    * Question type from the "type" extra. Values 0 to 3 select a source in loadData, while -1
    * (extra absent) matches no case and adds no row.
    */
   private int type = -1;
   /**
    * Index of the last question, guessList.size() - 1, or -1 when no questions were made.
    */
   private int lastIndex;
   /**
    * Index of the question on screen. The previous and next buttons keep it between 0 and
    * lastIndex.
    */
   private int currentIndex;
   /**
    * Question last bound by bindCurrentGuess. The option click listener reads it to check the
    * answer.
    */
   private GuessModel currentModel;
   private List<GuessModel> guessList = new ArrayList<>();
   private List<DataModel> dataModels = new ArrayList<>();
   private GuessAdapter adapter = new GuessAdapter();

   /**
    * This and the following static accessors and setters let the anonymous listener and runnable
    * classes read and change the private fields of a given activity.
    */
   public static final int getCheckPos(GuessActivity activity) {
      return activity.checkPos;
   }

   public static final List getDataModels(GuessActivity activity) {
      return activity.dataModels;
   }

   public static final BaseActivity getActivity(GuessActivity activity) {
      return activity.activity;
   }

   public static final int getLastIndex(GuessActivity activity) {
      return activity.lastIndex;
   }

   public static final GuessModel getCurrentModel(GuessActivity activity) {
      return activity.currentModel;
   }

   public static final List getGuessList(GuessActivity activity) {
      return activity.guessList;
   }

   public static final int getCurrentIndex(GuessActivity activity) {
      return activity.currentIndex;
   }

   public static final int getType(GuessActivity activity) {
      return activity.type;
   }

   /**
    * Only closes the loading dialog that loadData opened.
    */
   public static final void refreshContent(GuessActivity activity) {
      activity.dismissLoadingDialog();
   }

   /**
    * Shows the question at currentIndex.
    */
   public static final void refreshCurrent(GuessActivity activity) {
      activity.bindCurrentGuess();
   }

   public static final void setDataModels(GuessActivity activity, List list) {
      activity.dataModels = list;
   }

   public static final void setLastIndex(GuessActivity activity, int lastIndex) {
      activity.lastIndex = lastIndex;
   }

   public static final void setGuessList(GuessActivity activity, List list) {
      activity.guessList = list;
   }

   public static final void setCurrentIndex(GuessActivity activity, int currentIndex) {
      activity.currentIndex = currentIndex;
   }

   // 根据题目类型准备数据并生成题目列表
   private final void loadData() {
      // Cleared first so that a repeated call does not add a second row for types 0 to 2.
      this.dataModels.clear();
      Log.d("89757", "initData: " + this.checkPos);
      this.showLoadingDialog("问题加载中...");
      ((QMUITopBarLayout) this.getCachedView(R.id.topBar)).post(new Runnable() {
         @Override
         public final void run() {
            switch (GuessActivity.getType(GuessActivity.this)) {
            case 0: {
               ((QMUITopBarLayout) GuessActivity.this.getCachedView(R.id.topBar)).setTitle("猜剧情");
               TextView hintView = (TextView) GuessActivity.this.getCachedView(R.id.tv2);
               hintView.setText("根据影视图片选择该影视的剧情？");
               List list = GuessActivity.getDataModels(GuessActivity.this);
               // Type 0 reads from rows 50 to 99. checkPos 0 gives row 50 and checkPos 3 gives row
               // 53, so checkPos has to be below 50.
               DataModel model = DatabaseHelper.getNovels().subList(50, 100).get(GuessActivity.getCheckPos(GuessActivity.this));
               list.add(model);
               break;
            }
            case 1: {
               ((QMUITopBarLayout) GuessActivity.this.getCachedView(R.id.topBar)).setTitle("猜剧情");
               TextView hintView = (TextView) GuessActivity.this.getCachedView(R.id.tv2);
               hintView.setText("根据影视图片选择该影视的剧情？");
               List list = GuessActivity.getDataModels(GuessActivity.this);
               // Type 1 uses rows 100 to 189. checkPos 0 gives row 100, and checkPos has to stay
               // below 90.
               DataModel model = DatabaseHelper.getNovels().subList(100, 190).get(GuessActivity.getCheckPos(GuessActivity.this));
               list.add(model);
               break;
            }
            case 2: {
               ((QMUITopBarLayout) GuessActivity.this.getCachedView(R.id.topBar)).setTitle("猜成语");
               TextView hintView = (TextView) GuessActivity.this.getCachedView(R.id.tv2);
               hintView.setText("根据图片猜猜是哪个成语？");
               List list = GuessActivity.getDataModels(GuessActivity.this);
               // Type 2 indexes the whole list directly, so checkPos 0 is row 0.
               DataModel model = DatabaseHelper.getNovels().get(GuessActivity.getCheckPos(GuessActivity.this));
               list.add(model);
               break;
            }
            case 3: {
               ((QMUITopBarLayout) GuessActivity.this.getCachedView(R.id.topBar)).setTitle("猜小说");
               TextView hintView = (TextView) GuessActivity.this.getCachedView(R.id.tv2);
               hintView.setText("猜猜图片中小说属于什么类型？");
               GuessActivity activity = GuessActivity.this;
               List<DataModel> allModels = DatabaseHelper.getNovels();
               // Type 3 ignores checkPos and quizzes on every row, replacing dataModels with the
               // list getNovels returned.
               GuessActivity.setDataModels(activity, allModels);
               break;
            }
            }

            GuessActivity activity = GuessActivity.this;
            // Types 0 to 2 pass a one-row list here and type 3 passes the full list. The type is
            // passed to the generator as well.
            List<GuessModel> guesses = QuizGenerator.generateQuestions(GuessActivity.getDataModels(activity), GuessActivity.getType(GuessActivity.this));
            GuessActivity.setGuessList(activity, guesses);
            GuessActivity activity1 = GuessActivity.this;
            // With three questions lastIndex is 2, and an empty list makes it -1.
            GuessActivity.setLastIndex(activity1, GuessActivity.getGuessList(activity1).size() - 1);
            GuessActivity.this.runOnUiThread(new Runnable() {
               @Override
               public final void run() {
                  // Dismisses the dialog, then binds question currentIndex, which is 0 on the
                  // first load.
                  GuessActivity.refreshContent(GuessActivity.this);
                  GuessActivity.refreshCurrent(GuessActivity.this);
               }
            });
         }
      });
   }

   private final void initList() {
      // The layout manager and adapter are set before loadData, so the option rows can be filled
      // when the first question is bound.
      int listId = R.id.list2;
      RecyclerView recyclerView = (RecyclerView) this.getCachedView(listId);
      recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
      RecyclerView recyclerView1 = (RecyclerView) this.getCachedView(listId);
      recyclerView1.setAdapter(this.adapter);
      this.adapter.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
            GuessModel model = GuessActivity.getCurrentModel(GuessActivity.this);
            if (model != null) {
               GuessAddModel addModel = model.mAddGuessModel;
               // An answer counts as correct only if the tapped row's index equals the answer
               // position stored with the current question. A null model or answer model falls
               // through to the wrong-answer toast.
               if (addModel != null && addModel.pos == position) {
                  // 猜对后弹出对话框：0 退出，1 下一题
                  DialogAdd dialog = new DialogAdd(GuessActivity.getActivity(GuessActivity.this));
                  dialog.setOnButtonClickListener(new DialogAdd.OnButtonClickListener() {
                     @Override
                     public final void onButtonClick(int which) {
                        // Button 0 finishes the screen. Button 1 moves to the next question unless
                        // the last one is showing. Any other value does nothing.
                        if (which != 0) {
                           if (which == 1) {
                              if (GuessActivity.getCurrentIndex(GuessActivity.this) == GuessActivity.getLastIndex(GuessActivity.this)) {
                                 Toast.makeText(GuessActivity.this, "已经是最后一个了", Toast.LENGTH_SHORT).show();
                              } else {
                                 GuessActivity activity = GuessActivity.this;
                                 GuessActivity.setCurrentIndex(activity, GuessActivity.getCurrentIndex(activity) + 1);
                                 GuessActivity.refreshCurrent(GuessActivity.this);
                              }
                           }
                        } else {
                           GuessActivity.this.finish();
                        }
                     }
                  });
                  dialog.show();
                  // Returning here skips the wrong-answer toast below.
                  return;
               }
            }

            Toast.makeText(GuessActivity.this, "您猜错了", Toast.LENGTH_SHORT).show();
         }
      });
      this.loadData();
   }

   private final void bindCurrentGuess() {
      // Requires 0 <= currentIndex <= lastIndex. The image comes from the question's img field and
      // the option rows from its answer model.
      this.currentModel = this.guessList.get(this.currentIndex);
      RequestManager requestManager = Glide.with(this.activity);
      GuessModel model = this.currentModel;
      requestManager.load(model != null ? model.img : null).into((QMUIRadiusImageView2) this.getCachedView(R.id.image));
      // Replaces the option rows. The click listener compares tapped positions against this list.
      this.adapter.setList(this.guessList.get(this.currentIndex).mAddGuessModel.options);
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_guess;
   }

   @Override
   protected void initViews() {
      ((QMUITopBarLayout) this.getCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            GuessActivity.this.finish();
         }
      });
      // Both extras must be read before initList, because initList calls loadData, which switches
      // on type and indexes by checkPos.
      this.type = this.getIntent().getIntExtra("type", -1);
      this.checkPos = this.getIntent().getIntExtra("pos", -1);
      ((QMUIAlphaImageButton) this.getCachedView(R.id.previous)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // At the first question the index stays unchanged and only a toast is shown. The next
            // button below does the same at lastIndex.
            if (GuessActivity.getCurrentIndex(GuessActivity.this) == 0) {
               Toast.makeText(GuessActivity.this, "已经是第一个了", Toast.LENGTH_SHORT).show();
            } else {
               GuessActivity activity = GuessActivity.this;
               GuessActivity.setCurrentIndex(activity, GuessActivity.getCurrentIndex(activity) - 1);
               GuessActivity.refreshCurrent(GuessActivity.this);
            }
         }
      });
      ((QMUIAlphaImageButton) this.getCachedView(R.id.next)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            if (GuessActivity.getCurrentIndex(GuessActivity.this) == GuessActivity.getLastIndex(GuessActivity.this)) {
               Toast.makeText(GuessActivity.this, "已经是最后一个了", Toast.LENGTH_SHORT).show();
            } else {
               GuessActivity activity = GuessActivity.this;
               GuessActivity.setCurrentIndex(activity, GuessActivity.getCurrentIndex(activity) + 1);
               GuessActivity.refreshCurrent(GuessActivity.this);
            }
         }
      });
      this.initList();
   }

   public View getCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      // A miss stores null, so the view is looked up again on the next call.
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * Has only a private constructor, so the static Companion field holds the single instance.
    */
   public static final class Companion {
      private Companion() {
      }

      /**
       * A null context does nothing. "pos" is passed as 0, so types 0 to 2 start at the first row of
       * their range; type 3 leaves it unused.
       */
      public final void startGuess(Context context, int type) {
         if (context != null) {
            AnkoInternals.internalStartActivity(context, GuessActivity.class, new Pair[]{TuplesKt.to("type", type), TuplesKt.to("pos", 0)});
         }
      }
   }
}
