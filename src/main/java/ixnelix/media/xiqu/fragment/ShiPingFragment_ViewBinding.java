/*
 * Fills the fragment's annotated view fields from the inflated layout and wires the search
 * button's click to onViewClicked, while unbind reverses both. The constructor needs a view tree
 * holding every required id, and unbind may run only once.
 */
package ixnelix.media.xiqu.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import ixnelix.media.xiqu.R;

public class ShiPingFragment_ViewBinding implements Unbinder {
  private ShiPingFragment target;

  private View btnSearchView;

  @UiThread
  public ShiPingFragment_ViewBinding(final ShiPingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // instead of leaving the field null.
    target.btnOpen = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btnOpen'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutPro = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'layoutPro'", LinearLayout.class);
    target.lvShiping = Utils.findRequiredViewAsType(source, R.id.lv_shiping, "field 'lvShiping'", ListView.class);
    target.flShiping = Utils.findRequiredViewAsType(source, R.id.fl_shiping, "field 'flShiping'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", ImageView.class);
    // The raw view is kept so unbind can remove its click listener.
    btnSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiPingFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpen = null;
    target.tvTitle = null;
    target.layoutPro = null;
    target.lvShiping = null;
    target.flShiping = null;
    target.btnSearch = null;

    // Removing the listener stops the button from keeping a path back to the fragment after
    // unbinding.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
