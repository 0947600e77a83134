/*
 * Quiz screen that walks one question at a time through the Dtmodel rows of a single category.
 * Companion.start passes the category index as the TYPE extra. init reads it together with POS,
 * then wires the back, previous, next and hint buttons and the answer list. onResume loads the
 * matching rows from LitePal and shows the current one. Every handler reads or moves position
 * through the static accessors and then calls refreshQuestion; reaching the last question may
 * write islock and ispass on dmodel rows.
 */
package com.zenreria.zdzq.activty;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ggkisrzuda.kmgxdk.sxxalxstyx.R;
import com.zenreria.zdzq.util.CommonUtils;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.adapter.PicAdapter;
import com.zenreria.zdzq.entity.Dtmodel;
import com.zenreria.zdzq.entity.dmodel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.FluentQuery;
import org.litepal.LitePal;

public final class picActivity extends AdActivity {

  /**
   * Index into models of the question on screen; the handlers keep it between 0 and models.size()
   * - 1.
   */
  private int position;
  /**
   * Rows of the current category, replaced on each onResume. It is null until the first query for
   * a type between 0 and 6 has run.
   */
  public List<? extends Dtmodel> models;
  /**
   * Lazily created map from view id to view, filled by findCachedView.
   */
  private HashMap viewCache;
  /**
   * Shows the four options of the current question. A row's index plus one is compared with the
   * stored answer.
   */
  private final PicAdapter adapter = new PicAdapter();

  /**
   * Static entry point the listeners use to redraw the question at the current position.
   */
  public static final void refreshQuestion(picActivity item) {
    item.showQuestion();
  }

  /**
   * Options a to d fill adapter rows 0 to 3 in that order, which is what lets answer == position +
   * 1 match: for answer 3 the right row is 2 (optionc).
   */
  private final void showQuestion() {
    ((TextView)this.findCachedView(R.id.question)).setText(this.models.get(this.position).content);
    ArrayList<String> list = new ArrayList<>();
    list.add(this.models.get(this.position).optiona);
    list.add(this.models.get(this.position).optionb);
    list.add(this.models.get(this.position).optionc);
    list.add(this.models.get(this.position).optiond);
    this.adapter.setList(list);
    // Each redraw hides the hint view again.
    this.findCachedView(R.id.hint).setVisibility(View.GONE);
  }

  /**
   * Looks the id up once with findViewById and keeps the result. A missing view returns null and
   * is not cached, so the next call searches again.
   */
  public View findCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view;
    if((View)this.viewCache.get(Integer.valueOf(id)) == null) {
      view = this.findViewById(id);
      if(view == null) {
        return null;
      }

      this.viewCache.put(Integer.valueOf(id), view);
    }

    return (View)this.viewCache.get(Integer.valueOf(id));
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_pic;
  }

  /**
   * Casts the wildcard list so callers can index it as Dtmodel. It returns null before onResume
   * has loaded rows.
   */
  public final List<Dtmodel> getModelList() {
    return (List<Dtmodel>)this.models;
  }

  public static final class Companion {
    private Companion() {}

    /**
     * Starts picActivity with the category index as the TYPE extra, and a null context does
     * nothing. No POS extra is set, so the screen opens at the first question.
     */
    public final void start(Context context, int position) {
      if(context != null) {
        AnkoInternals.internalStartActivity(context, picActivity.class, new Pair[]{TuplesKt.to("TYPE", position)});
      }

    }
  }

  /**
   * Category index from the TYPE extra; it holds -1 only until init overwrites it.
   */
  private int type = -1;

  public static final Companion companion = new Companion();

  public final int getType() {
    return this.type;
  }

  @Override
  protected void onResume() {
    super.onResume();
    FluentQuery query;
    // Each type from 0 to 6 selects rows whose type column equals one fixed label. Any other value
    // returns before models is set, so the screen keeps whatever it showed before.
    switch(this.type) {
    case 0:
      query = LitePal.where("type  = ?", "第一关");
      break;
    case 1:
      query = LitePal.where("type  = ?", "第二关");
      break;
    case 2:
      query = LitePal.where("type  = ?", "第三关");
      break;
    case 3:
      query = LitePal.where("type  = ?", "第四关");
      break;
    case 4:
      query = LitePal.where("type  = ?", "语文");
      break;
    case 5:
      query = LitePal.where("type  = ?", "英语");
      break;
    case 6:
      query = LitePal.where("type  = ?", "数学");
      break;
    default:
      return;
    }

    // Rows are reloaded on every resume, but position is kept, so coming back shows the same index
    // in the fresh list.
    this.models = query.find(Dtmodel.class);
    this.showQuestion();
  }

  @Override
  protected void init() {
    // A missing TYPE falls back to 1, the second category.
    this.type = this.getIntent().getIntExtra("TYPE", 1);
    this.findCachedView(R.id.back).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        picActivity.this.finish();
      }
    });
    // A missing POS falls back to 0, the first question.
    this.position = this.getIntent().getIntExtra("POS", 0);
    RecyclerView list2 = (RecyclerView)this.findCachedView(R.id.list2);
    list2.setLayoutManager(new LinearLayoutManager(activity));
    list2.setAdapter(this.adapter);
    this.findCachedView(R.id.previous).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // At index 0 only a tip is shown. After stepping back, the current question can never be
        // the last one, so next_icon replaces any sure_icon.
        if(picActivity.getPosition(picActivity.this) == 0) {
          picActivity.showTip(picActivity.this, picActivity.this.findCachedView(R.id.list2), "已经是第一个了");
        } else {
          picActivity.setPosition(picActivity.this, picActivity.getPosition(picActivity.this) - 1);
          picActivity.refreshQuestion(picActivity.this);
          ((QMUIAlphaImageButton)picActivity.this.findCachedView(R.id.next)).setImageResource(R.mipmap.next_icon);
        }

      }
    });
    this.findCachedView(R.id.next).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // On the last question the next button acts as a finish button: it runs the level update
        // below and then closes the screen. Otherwise it advances. With 40 rows, moving from 38 to
        // 39 reaches size - 1, which swaps in sure_icon so the user sees that the next press will
        // finish.
        if(picActivity.getPosition(picActivity.this) == picActivity.this.getModelList().size() - 1) {
          picActivity.showTip(picActivity.this, picActivity.this.findCachedView(R.id.list2), "已经是最后了");
          ((QMUIAlphaImageButton)picActivity.this.findCachedView(R.id.next)).setImageResource(R.mipmap.sure_icon);
          // once enough questions of a level are passed, unlock the next level and mark this one passed
          switch(picActivity.this.getType()) {
            case 0:
              // At 30 passed or more: for type t in 0..2, islock is set on dmodel row t + 2 and ispass
              // on row t + 1; type 1 gives rows 3 and 2. Type 3 marks row 4 passed without a count
              // check, types 4..6 change nothing, and the screen closes afterwards.
              if(CommonUtils.countPassed("第一关") >= 30) {
                ContentValues lockValues = new ContentValues();
                lockValues.put("islock", 1);
                LitePal.update(dmodel.class, lockValues, 2L);
                ContentValues passValues = new ContentValues();
                passValues.put("ispass", 1);
                LitePal.update(dmodel.class, passValues, 1L);
              }
              break;
            case 1:
              if(CommonUtils.countPassed("第二关") >= 30) {
                ContentValues lockValues = new ContentValues();
                lockValues.put("islock", 1);
                LitePal.update(dmodel.class, lockValues, 3L);
                ContentValues passValues = new ContentValues();
                passValues.put("ispass", 1);
                LitePal.update(dmodel.class, passValues, 2L);
              }
              break;
            case 2:
              if(CommonUtils.countPassed("第三关") >= 30) {
                ContentValues lockValues = new ContentValues();
                lockValues.put("islock", 1);
                LitePal.update(dmodel.class, lockValues, 4L);
                ContentValues passValues = new ContentValues();
                passValues.put("ispass", 1);
                LitePal.update(dmodel.class, passValues, 3L);
              }
              break;
            case 3:
              picActivity.showTip(picActivity.this, picActivity.this.findCachedView(R.id.list2), "您已经通关了");
              ContentValues passValues = new ContentValues();
              passValues.put("ispass", 1);
              LitePal.update(dmodel.class, passValues, 4L);
              break;
            default:
              break;
          }
          // The screen closes for every type, including types 4 to 6, which update nothing.
          picActivity.this.finish();
        } else {
          picActivity.setPosition(picActivity.this, picActivity.getPosition(picActivity.this) + 1);
          picActivity.refreshQuestion(picActivity.this);
          if(picActivity.getPosition(picActivity.this) == picActivity.this.getModelList().size() - 1) {
            ((QMUIAlphaImageButton)picActivity.this.findCachedView(R.id.next)).setImageResource(R.mipmap.sure_icon);
          }
        }

      }
    });
    this.findCachedView(R.id.hint).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        picActivity.showTip(picActivity.this, picActivity.this.findCachedView(R.id.list2), picActivity.this.getModelList().get(picActivity.getPosition(picActivity.this)).optionb);
      }
    });
    this.adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tapped row matches when its index plus one equals answer. A correct answer sets pass
        // to 1 and saves that row to the database before the screen moves on.
        if(picActivity.this.getModelList().get(picActivity.getPosition(picActivity.this)).answer == position + 1) {
          picActivity.showResultTip(picActivity.this, picActivity.this.findCachedView(R.id.list2), "恭喜您答对了");
          picActivity.this.getModelList().get(picActivity.getPosition(picActivity.this)).pass = 1;
          picActivity.this.getModelList().get(picActivity.getPosition(picActivity.this)).save();
          // A correct answer on the last question shows a tip, sets sure_icon and runs the level
          // update below. Before the last question, the list advances just as it does with the
          // next button.
          if(picActivity.getPosition(picActivity.this) == picActivity.this.getModelList().size() - 1) {
            picActivity.showTip(picActivity.this, picActivity.this.findCachedView(R.id.list2), "已经是最后一个了");
            ((QMUIAlphaImageButton)picActivity.this.findCachedView(R.id.next)).setImageResource(R.mipmap.sure_icon);
            switch(picActivity.this.getType()) {
              case 0:
                // Same rows are unlocked as by the next button, but only when the passed count is
                // 12 or more, and the screen stays open.
                if(CommonUtils.countPassed("第一关") >= 12) {
                  ContentValues lockValues = new ContentValues();
                  lockValues.put("islock", 1);
                  LitePal.update(dmodel.class, lockValues, 2L);
                  ContentValues passValues = new ContentValues();
                  passValues.put("ispass", 1);
                  LitePal.update(dmodel.class, passValues, 1L);
                }
                break;
              case 1:
                if(CommonUtils.countPassed("第二关") >= 12) {
                  ContentValues lockValues = new ContentValues();
                  lockValues.put("islock", 1);
                  LitePal.update(dmodel.class, lockValues, 3L);
                  ContentValues passValues = new ContentValues();
                  passValues.put("ispass", 1);
                  LitePal.update(dmodel.class, passValues, 2L);
                }
                break;
              case 2:
                if(CommonUtils.countPassed("第三关") >= 12) {
                  ContentValues lockValues = new ContentValues();
                  lockValues.put("islock", 1);
                  LitePal.update(dmodel.class, lockValues, 4L);
                  ContentValues passValues = new ContentValues();
                  passValues.put("ispass", 1);
                  LitePal.update(dmodel.class, passValues, 3L);
                }
                break;
              case 3:
                picActivity.showTip(picActivity.this, picActivity.this.findCachedView(R.id.list2), "您已经通关了");
                ContentValues passValues = new ContentValues();
                passValues.put("ispass", 1);
                LitePal.update(dmodel.class, passValues, 4L);
                break;
            default:
              // Types 4 to 6 return without further changes.
              return;
            }
          } else {
            picActivity.setPosition(picActivity.this, picActivity.getPosition(picActivity.this) + 1);
            picActivity.refreshQuestion(picActivity.this);
            if(picActivity.getPosition(picActivity.this) == picActivity.this.getModelList().size() - 1) {
              ((QMUIAlphaImageButton)picActivity.this.findCachedView(R.id.next)).setImageResource(R.mipmap.sure_icon);
            }
          }
        } else {
          // A wrong answer saves nothing and still advances. On the last question it only adds a
          // second tip and sets sure_icon.
          picActivity.showTip(picActivity.this, picActivity.this.findCachedView(R.id.list2), "您答错了");
          if(picActivity.getPosition(picActivity.this) == picActivity.this.getModelList().size() - 1) {
            picActivity.showTip(picActivity.this, picActivity.this.findCachedView(R.id.list2), "已经是最后一个了");
          } else {
            picActivity.setPosition(picActivity.this, picActivity.getPosition(picActivity.this) + 1);
            picActivity.refreshQuestion(picActivity.this);
            // Returns unless the step landed on the last question; in that case the shared line
            // below switches the icon.
            if(picActivity.getPosition(picActivity.this) != picActivity.this.getModelList().size() - 1) {
              return;
            }
          }

          ((QMUIAlphaImageButton)picActivity.this.findCachedView(R.id.next)).setImageResource(R.mipmap.sure_icon);
        }

      }
    });
    // The banner container and bannerView2 are passed to loadBanner from AdActivity once the quiz
    // views are wired.
    this.loadBanner((FrameLayout)this.findCachedView(R.id.bannerContainer), this.findViewById(R.id.bannerView2));
  }

  /**
   * Static accessors the anonymous listeners use to read and change position.
   */
  public static final int getPosition(picActivity activity) {
    return activity.position;
  }

  public static final void setPosition(picActivity activity, int position) {
    activity.position = position;
  }

  /**
   * These forward to the tip methods inherited from AdActivity: the normal tip for notices and the
   * success tip for a right answer.
   */
  public static final void showTip(picActivity activity, View view, String message) {
    activity.showNormalTip(view, message);
  }

  public static final void showResultTip(picActivity activity, View view, String message) {
    activity.showSuccessTip(view, message);
  }

}
