/*
 * The constructor looks up each bound view in source and stores it in SearchSong's package-visible
 * fields. It then puts one debouncing listener on each of back, remove and search, and each
 * listener passes the clicked view on to onViewClicked. unbind undoes both steps and may run only
 * once.
 */
package ixnelix.media.xiqu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnelix.media.xiqu.R;

/**
 * Binds SearchSong's views to its fields and sends clicks on three of them to onViewClicked.
 */
public class SearchSong_ViewBinding implements Unbinder {
  private SearchSong target;

  /**
   * Kept so that unbind can remove the listeners it set; btn_remove is both a bound field and one
   * of these click views.
   */
  private View[] clickViews;

  @UiThread
  public SearchSong_ViewBinding(final SearchSong target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, so a
    // layout change that drops one of these views fails at bind time rather than later.
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'btnRemove'", ImageView.class);
    target.lvSearchSong = Utils.findRequiredViewAsType(source, R.id.lv_search_opera, "field 'lvSearchSong'", ListView.class);
    target.layoutPro = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'layoutPro'", LinearLayout.class);
    clickViews = new View[] {
        Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.btn_remove, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.btn_search_song, "method 'onViewClicked'")
    };
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSong target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubtitle = null;
    target.edtSearch = null;
    target.btnRemove = null;
    target.lvSearchSong = null;
    target.layoutPro = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
