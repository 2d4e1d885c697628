/*
 * Shows song search results in a ListView, one row per item with name, singer, play count and an
 * optional album line. getView reuses a recycled row through the ViewHolder kept in its tag and
 * rewrites every field for the current position. The adapter holds the caller's list and reads it
 * on every call.
 */
package ixnelix.media.xiqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ixnelix.media.xiqu.R;
import ixnelix.media.xiqu.entity.SongListEntity;
import ixnelix.media.xiqu.widget.EmptyCheck;

public class SongAdapter extends BaseAdapter {



    Context context;
    /**
     * The caller's list is kept by reference, so changes to it appear once the ListView redraws.
     */
    List<SongListEntity.DataBean.InfoBean> list;

    public SongAdapter(Context context, List<SongListEntity.DataBean.InfoBean> list){
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated and bound only when no recycled view is given; otherwise the cached
        // holder is read back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_song, null);//绑定自定义的布局
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);//缓存已经绑定好的布局
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example: an owner count of 12 shows "播放数：12 次".
        viewHolder.tvPlayCount.setText("播放数：" +list.get(position).getOwnercount()+" 次");
        // Both branches set visibility because a recycled row may still hide or show the album
        // from an earlier item.
        if(!EmptyCheck.isEmpty(list.get(position).getAlbum_name())){
            viewHolder.tvTimelength.setVisibility(View.VISIBLE);
            viewHolder.tvTimelength.setText("专辑："+list.get(position).getAlbum_name());
        }else {
            // GONE removes the line's space from the row, not only its text.
            viewHolder.tvTimelength.setVisibility(View.GONE);
        }

        viewHolder.tvSongName.setText(list.get(position).getSongname());
        viewHolder.tvSongSinger.setText("歌手："+list.get(position).getSingername());

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_song_name)
        TextView tvSongName;
        @BindView(R.id.tv_song_singer)
        TextView tvSongSinger;
        @BindView(R.id.tv_timelength)
        TextView tvTimelength;
        @BindView(R.id.tv_play_count)
        TextView tvPlayCount;


        /*
     * ButterKnife提供一种创建ViewHolder的方法，
     * 通过注解butterknife.BindView
     * */
        ViewHolder(View view) {
            // Fills the four @BindView fields from the row view before getView uses them.
            ButterKnife.bind(this, view);
        }
    }
}
