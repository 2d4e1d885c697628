/*
 * Fills a ListView with video entries, one inflated row per item. getView reuses a recycled row
 * through the ViewHolder stored in its tag, builds a cover address from the pic field for Glide,
 * and writes title, singer, date, duration and a row number. The adapter keeps the caller's list
 * and reads it on every call.
 */
package ixnelix.media.xiqu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import ixnelix.media.xiqu.R;
import ixnelix.media.xiqu.entity.ShiPinListEntity;
import ixnelix.media.xiqu.widget.Utils;

public class ShipinAdapter extends BaseAdapter {
    Context context;
    /**
     * The adapter keeps a reference to the caller's list and reads it on every getView call, so
     * changes to that list show once the ListView redraws.
     */
    List<ShiPinListEntity.Lists> lists;

    public ShipinAdapter(Context context, List<ShiPinListEntity.Lists> lists) {
        this.context=context;
        this.lists=lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it is not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // A new row is inflated and bound only when there is no recycled view; otherwise the
        // holder saved with setTag is reused, so no lookups repeat.
        if(view==null){
            view=View.inflate(context, R.layout.item_shiping,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }
        //设置到UI
        String img_url=null;
        // Example: pic "abcdefgh123.jpg" gives ".../mvhdpic/abcdefgh/abcdefgh123.jpg".
        if(lists.get(i).getPic()!=null&&lists.get(i).getPic().length()>=8){
            img_url="http://imge.kugou.com/mvhdpic/"+lists.get(i).getPic().substring(0,8)
                   +"/"+ lists.get(i).getPic();
        }
        // The cover path takes the first 8 characters of getPic as a folder. A missing pic, or one
        // shorter than 8 characters, has no address, so the placeholder shows.
        Glide.with(context).load(img_url).centerCrop().placeholder(R.mipmap.icon_default).into(viewHolder.imgPic);
        // Title and singer go through Html.fromHtml, so markup in those strings is rendered rather
        // than shown as text.
        viewHolder.tvMvname.setText(Html.fromHtml(lists.get(i).getMvName()));
        viewHolder.tvPublishDate.setText("公布时间：" +lists.get(i).getPublishDate());
        viewHolder.tvSingerName.setText("歌手："+ Html.fromHtml(lists.get(i).getSingerName()));
        // getDuration is scaled by 1000 before msToM, so a value of 245 is passed as 245000.
        viewHolder.tvDuration.setText("时长：" +Utils.msToM(lists.get(i).getDuration()*1000));
        // Positions start at 0, so the first row shows "1".
        viewHolder.tvNumber.setText(i+1+"");
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.tv_mvname)
        TextView tvMvname;
        @BindView(R.id.tv_SingerName)
        TextView tvSingerName;
        @BindView(R.id.tv_PublishDate)
        TextView tvPublishDate;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        ViewHolder(View view) {
            // Fills every @BindView field above from the row view; getView relies on this before
            // it sets any text.
            ButterKnife.bind(this, view);
        }
    }
}
