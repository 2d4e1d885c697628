/*
 * Shows opera entries in a ListView as a cover image and a title per row, from the same entity
 * type that ShipinAdapter uses. getView reuses recycled rows through the ViewHolder in the view
 * tag, builds a cover address from pic, and loads it with Glide.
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

public class XiquAdapter extends BaseAdapter {
    Context context;
    /**
     * Kept by reference, so the caller's later changes show on redraw.
     */
    List<ShiPinListEntity.Lists> lists;

    public XiquAdapter(Context context, List<ShiPinListEntity.Lists> lists) {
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
        // The id is the position, so it changes if items move.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // Only a fresh row is inflated and bound; a recycled one gives back its holder from the
        // tag.
        if(view==null){
            view=View.inflate(context, R.layout.item_xiqu,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }
        String img_url=null;
        if(lists.get(i).getPic()!=null&&lists.get(i).getPic().length()>=8){
            img_url="http://imge.kugou.com/mvhdpic/"+lists.get(i).getPic().substring(0,8)
                    +"/"+ lists.get(i).getPic();
        }
        // The folder is the first 8 characters of getPic. A missing or shorter pic has no address,
        // so the placeholder shows.
        Glide.with(context).load(img_url).centerCrop().placeholder(R.mipmap.icon_default).into(viewHolder.imgXiqu);

        // Html.fromHtml renders markup inside the title instead of showing the tags.
        viewHolder.tvXiquName.setText(Html.fromHtml(lists.get(i).getMvName()));

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_xiqu)
        ImageView imgXiqu;
        @BindView(R.id.tv_xiqu_name)
        TextView tvXiquName;
        ViewHolder(View view) {
            // Fills both @BindView fields from the row view before getView sets them.
            ButterKnife.bind(this, view);
        }
    }
}
