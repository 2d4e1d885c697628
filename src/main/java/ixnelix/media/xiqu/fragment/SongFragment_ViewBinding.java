/*
 * Connects SongFragment's annotated fields to the views of its layout and sends the three button
 * clicks to its handlers. The constructor finds each view by id in source, failing if a view is
 * missing or has the wrong type, and keeps the clickable ones so unbind can detach their
 * listeners. unbind clears every field and listener and may run only once.
 */
package ixnelix.media.xiqu.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import ixnelix.media.xiqu.R;
import ixnelix.media.xiqu.widget.ListView3;

public class SongFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SongFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewBtnLast;

  private View viewBtnNext;

  private View viewBtnSearch;

  @UiThread
  public SongFragment_ViewBinding(final SongFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into its field, stored, then given a listener.
    View view;
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flSong = Utils.findRequiredViewAsType(source, R.id.fl_song, "field 'flSong'", TagFlowLayout.class);
    target.lvSong = Utils.findRequiredViewAsType(source, R.id.lv_song, "field 'lvSong'", ListView3.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    target.tvBofang = Utils.findRequiredViewAsType(source, R.id.tv_bofang, "field 'tvBofang'", CheckBox.class);
    target.layoutBofang = Utils.findRequiredViewAsType(source, R.id.layout_bofang, "field 'layoutBofang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_last, "field 'btnLast' and method 'onViewClicked'");
    target.btnLast = Utils.castView(view, R.id.btn_last, "field 'btnLast'", ImageView.class);
    viewBtnLast = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the view so onViewClicked(View) can tell previous from next by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPro = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'layoutPro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which is the search handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SongFragment target = this.target;
    // A second unbind throws here instead of reaching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpen = null;
    target.tvTitle = null;
    target.flSong = null;
    target.lvSong = null;
    target.tvName = null;
    target.tvAlbumName = null;
    target.tvBofang = null;
    target.layoutBofang = null;
    target.btnLast = null;
    target.btnNext = null;
    target.layoutPro = null;
    target.btnSearch = null;

    // Listeners are removed so the views no longer keep the fragment reachable.
    viewBtnLast.setOnClickListener(null);
    viewBtnLast = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
