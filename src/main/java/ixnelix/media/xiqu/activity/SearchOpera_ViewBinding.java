/*
 * Binds SearchOpera's views by id and routes clicks on four of them to onViewClicked, the work
 * ButterKnife.bind does at runtime. The constructor finds each required view, casts it to the
 * field's type and stores it on the target; the four clickable views are also kept in fields here
 * so unbind can detach their listeners. unbind clears the target's view fields and those
 * listeners, and can run only once.
 */
package ixnelix.media.xiqu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class SearchOpera_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SearchOpera target;

  private View btnBackView;
  private View edtSearchView;
  private View btnRemoveView;
  private View btnSearchSongView;

  @UiThread
  public SearchOpera_ViewBinding(SearchOpera target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOpera_ViewBinding(final SearchOpera target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // in that error; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and no extra reference is kept
    // for them.
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", EditText.class);
    edtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'btnRemove' and method 'onViewClicked'");
    target.btnRemove = Utils.castView(view, R.id.btn_remove, "field 'btnRemove'", ImageView.class);
    btnRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_song, "field 'btnSearchSong' and method 'onViewClicked'");
    target.btnSearchSong = Utils.castView(view, R.id.btn_search_song, "field 'btnSearchSong'", Button.class);
    btnSearchSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvSearchOpera = Utils.findRequiredViewAsType(source, R.id.lv_search_opera, "field 'lvSearchOpera'", ListView.class);
    target.layoutPro = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'layoutPro'", LinearLayout.class);
    target.bannerSearchOpera = Utils.findRequiredViewAsType(source, R.id.banner_search_opera, "field 'bannerSearchOpera'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOpera target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSubtitle = null;
    target.edtSearch = null;
    target.btnRemove = null;
    target.btnSearchSong = null;
    target.lvSearchOpera = null;
    target.layoutPro = null;
    target.bannerSearchOpera = null;

    // Listeners are removed through the stored view references, since the target's fields were
    // already set to null above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    edtSearchView.setOnClickListener(null);
    edtSearchView = null;
    btnRemoveView.setOnClickListener(null);
    btnRemoveView = null;
    btnSearchSongView.setOnClickListener(null);
    btnSearchSongView = null;
  }
}
