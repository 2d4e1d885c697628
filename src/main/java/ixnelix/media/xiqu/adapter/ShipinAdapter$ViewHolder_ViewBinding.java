/*
 * Binds the six views of one video list row to the fields of a ShipinAdapter.ViewHolder, and
 * clears them again on unbind. The constructor looks up each view by id in the row's root view.
 * unbind nulls the same fields and may succeed only once for each binding object.
 */
package ixnelix.media.xiqu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixnelix.media.xiqu.R;

public class ShipinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShipinAdapter.ViewHolder target;

  @UiThread
  public ShipinAdapter$ViewHolder_ViewBinding(ShipinAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing from the
    // row layout or has another view type, so the layout and these ids must agree.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvMvname = Utils.findRequiredViewAsType(source, R.id.tv_mvname, "field 'tvMvname'", TextView.class);
    target.tvSingerName = Utils.findRequiredViewAsType(source, R.id.tv_SingerName, "field 'tvSingerName'", TextView.class);
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_PublishDate, "field 'tvPublishDate'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipinAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.imgPic = null;
    target.tvMvname = null;
    target.tvSingerName = null;
    target.tvPublishDate = null;
    target.tvDuration = null;
  }
}
