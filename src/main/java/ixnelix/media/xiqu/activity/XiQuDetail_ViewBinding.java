/*
 * The constructor sets up what XiQuDetail's annotations ask for, and unbind undoes it, once only.
 * Unlike the song screen's binding, this one sets the back listener before it fills the fields,
 * and it keeps a single click view.
 */
package ixnelix.media.xiqu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ixnelix.media.xiqu.R;

/**
 * Binds XiQuDetail's views to its fields and sends clicks on btn_back to onViewClicked.
 */
public class XiQuDetail_ViewBinding implements Unbinder {
  private XiQuDetail target;

  /**
   * Held so that unbind can remove its listener.
   */
  private View btnBackView;

  @UiThread
  public XiQuDetail_ViewBinding(final XiQuDetail target, View source) {
    this.target = target;

    btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // calls finish once.
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.layoutPro = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'layoutPro'", LinearLayout.class);
    target.lvXiqu = Utils.findRequiredViewAsType(source, R.id.lv_xiqu, "field 'lvXiqu'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiQuDetail target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.videoView = null;
    target.layoutPro = null;
    target.lvXiqu = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
