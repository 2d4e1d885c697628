/*
 * Binds the cover image and name text of one opera row to a XiquAdapter.ViewHolder, and nulls both
 * on unbind. unbind can succeed only once for each binding object.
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

public class XiquAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XiquAdapter.ViewHolder target;

  @UiThread
  public XiquAdapter$ViewHolder_ViewBinding(XiquAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails, naming the field, if the id is absent or is not an ImageView.
    target.imgXiqu = Utils.findRequiredViewAsType(source, R.id.img_xiqu, "field 'imgXiqu'", ImageView.class);
    target.tvXiquName = Utils.findRequiredViewAsType(source, R.id.tv_xiqu_name, "field 'tvXiquName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiquAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgXiqu = null;
    target.tvXiquName = null;
  }
}
