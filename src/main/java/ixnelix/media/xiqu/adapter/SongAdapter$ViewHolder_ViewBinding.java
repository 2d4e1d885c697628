/*
 * Binds the four text views of one song list row to the fields of a SongAdapter.ViewHolder, and
 * nulls them again on unbind. unbind can succeed only once for each binding object.
 */
package ixnelix.media.xiqu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixnelix.media.xiqu.R;

public class SongAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SongAdapter.ViewHolder target;

  @UiThread
  public SongAdapter$ViewHolder_ViewBinding(SongAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if its id is missing from the row layout
    // or is not a TextView.
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", TextView.class);
    target.tvSongSinger = Utils.findRequiredViewAsType(source, R.id.tv_song_singer, "field 'tvSongSinger'", TextView.class);
    target.tvTimelength = Utils.findRequiredViewAsType(source, R.id.tv_timelength, "field 'tvTimelength'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSongName = null;
    target.tvSongSinger = null;
    target.tvTimelength = null;
    target.tvPlayCount = null;
  }
}
