/*
 * Shows a list of search hits for a chosen genre from the tag panel and opens a detail screen for
 * a tapped row. On view creation ButterKnife binds the views; then the keyword is taken from the
 * checkbox label and a search starts, the tag panel is filled, and the checkbox and row listeners
 * are set. Toggling the checkbox shows or hides the tag panel, and tapping a tag stores its text
 * in keyword and starts a new search. Each successful answer replaces entity, lists and the
 * ListView adapter. Requests share this fragment as their OkGo tag, so onDestroyView can cancel
 * any still running before the views are unbound.
 */
package ixnelix.media.xiqu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ixnelix.media.xiqu.R;
import ixnelix.media.xiqu.activity.SearchOpera;
import ixnelix.media.xiqu.activity.XiQuDetail;
import ixnelix.media.xiqu.adapter.ShipinAdapter;
import ixnelix.media.xiqu.app.API;
import ixnelix.media.xiqu.entity.ShiPinListEntity;
import ixnelix.media.xiqu.widget.Constant;
import ixnelix.media.xiqu.widget.GsonImpl;
import ixnelix.media.xiqu.widget.ToastUtil;

public class ShiPingFragment extends Fragment {


    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind, which sets the bound view fields
     * below to null.
     */
    Unbinder unbinder;
    /**
     * These fields stay package-private because ShiPingFragment_ViewBinding, in the same package,
     * assigns them directly.
     */
    @BindView(R.id.btn_open)
    CheckBox btnOpen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_pro)
    LinearLayout layoutPro;
    @BindView(R.id.lv_shiping)
    ListView lvShiping;
    @BindView(R.id.fl_shiping)
    TagFlowLayout flShiping;
    @BindView(R.id.btn_search)
    ImageView btnSearch;

    private LayoutInflater mInflater;
    /**
     * Array copy of listTitles given to the tag adapter; the click handler indexes it by tag
     * position, so both use the same order.
     */
    private String[] mVals;
    List<String> listTitles = new ArrayList<>();
    ShipinAdapter adapter;
    private String keyword;
    /**
     * Set from data.total after each search that returns status 1.
     */
    private int size;
    int page = 1;
    List<ShiPinListEntity.Lists> lists = new ArrayList<>();
    /**
     * Last response with status 1, null before the first one; the row click sends it whole to the
     * detail screen, and it is always the same response that filled the adapter.
     */
    private ShiPinListEntity entity;

    public ShiPingFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shiping, container, false);
        // Must run before initView, because initView reads btnOpen and initData shows layoutPro.
        unbinder = ButterKnife.bind(this, view);
        // Used by the tag adapter's getView to inflate one R.layout.tv view per tag.
        mInflater = LayoutInflater.from(getActivity());

        //数据
        initView();
        //tag
        initTag();

        //checkbox
        initCheck();

        //listview 点击事件
        initListView();

        return view;
    }

    private void initListView() {
        lvShiping.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Sends the tapped index through the static Constant.POS and the whole entity
                // rather than the single item; the adapter was built from
                // entity.getData().getLists(), so i indexes that list.
                Constant.POS = i;
                Intent intent=new Intent(ShiPingFragment.this.getContext(), XiQuDetail.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("xiqu",entity);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initCheck() {
        btnOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only the tag panel's visibility follows the check state; no search starts here.
                if (isChecked) {
                    flShiping.setVisibility(View.VISIBLE);
                } else {
                    flShiping.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTag() {
        listTitles.add("戏剧");
        listTitles.add("京剧");
        listTitles.add("越剧");
        listTitles.add("黄梅戏");
        listTitles.add("评剧");
        listTitles.add("豫剧");
        listTitles.add("昆曲");
        listTitles.add("梆子腔");
        listTitles.add("河北梆子");
        listTitles.add("晋剧");
        listTitles.add("蒲剧");
        listTitles.add("雁剧");
        listTitles.add("上党梆子");
        listTitles.add("秦腔");
        listTitles.add("二人台");
        listTitles.add("吉剧");
        listTitles.add("龙江剧");
        listTitles.add("越调");
        listTitles.add("河南曲剧");
        listTitles.add("山东梆子");
        listTitles.add("淮剧");
        listTitles.add("沪剧");
        listTitles.add("滑稽戏");
        listTitles.add("婺剧");
        listTitles.add("徽剧");
        listTitles.add("闽剧");
        listTitles.add("莆仙戏");
        listTitles.add("梨园戏");
        listTitles.add("高甲戏");
        listTitles.add("赣剧");
        listTitles.add("采茶戏");
        listTitles.add("汉剧");
        listTitles.add("湘剧");
        listTitles.add("湖南花鼓戏");
        listTitles.add("粤剧");
        listTitles.add("潮剧");
        listTitles.add("桂剧");
        listTitles.add("彩调");
        listTitles.add("壮剧");
        listTitles.add("川剧");
        listTitles.add("滇剧");
        listTitles.add("藏剧");
        listTitles.add("皮影戏");
        // Turned into an array so the click listener can map a tag position back to its text.
        mVals = listTitles.toArray(new String[listTitles.size()]);
        flShiping.setAdapter(new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false, so the view is returned unattached for the
                // flow layout to place.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        flShiping, false);
                tv.setText(s);
                return tv;
            }
        });

        flShiping.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                btnOpen.setText(mVals[position]);
                // If the box was checked, unchecking fires its listener, which also hides the
                // panel; the next line hides it directly in either case.
                btnOpen.setChecked(false);
                flShiping.setVisibility(View.GONE);

                keyword = mVals[position];
                initData();
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }



    private void initData() {
        layoutPro.setVisibility(View.VISIBLE);
        // Tagged with this fragment so its requests can be cancelled together through OkGo; a new
        // search cancels the one before, whose answer would be for another tag. page is never
        // changed here, so every search fetches page 1 with up to 1000 hits.
        OkGo.getInstance().cancelTag(this);
        OkGo.<String>get(API.MV_SEARCH)
                .tag(this)
                .params("userid","-1")
                .params("platform","WebFilter")
                .params("tag","em")
                .params("filter","2")
                .params("iscorrection","1")
                .params("privilege_filter",0)
                .params("_","1515052279917")
                .params("pagesize",1000)
                .params("page",page)
                .params("keyword",keyword)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The spinner is hidden before parsing, so it goes away even when status
                        // is not 1 or the body fails to parse.
                        layoutPro.setVisibility(View.GONE);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            // Any other status leaves the previous entity, lists and adapter on
                            // screen unchanged.
                            if (status == 1) {
                                // The body is parsed twice: org.json for the status check, then
                                // GsonImpl into the entity classes.
                                entity = GsonImpl.get().toObject(response.body(), ShiPinListEntity.class);
                                lists = entity.getData().getLists();
                                // A new adapter is built for each answer rather than updating the
                                // old one.
                                adapter=new ShipinAdapter(getContext(),lists);
                                lvShiping.setAdapter(adapter);
                                size = entity.getData().getTotal();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON or has no int status ends here with only a
                            // stack trace; the screen keeps its previous content.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Hiding the spinner here as well means a failed request never leaves it
                        // showing.
                        layoutPro.setVisibility(View.GONE);
                        ToastUtil.showLongToast(getContext(),response.message());
                    }
                });
    }


    private void initView() {
        // A label equal to "推荐" maps to "戏剧", the first tag; any other label is used as the
        // keyword as it stands.
        if (btnOpen.getText().toString().equals("推荐")){
            keyword = "戏剧";
        }else{
            keyword = btnOpen.getText().toString();
        }
        initData();
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Called through ShiPingFragment_ViewBinding, whose listener forwards debounced clicks on
        // btn_search.
        startActivity(new Intent(getContext(), SearchOpera.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels running requests first, so no callback reaches layoutPro or lvShiping after
        // unbind sets them to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
