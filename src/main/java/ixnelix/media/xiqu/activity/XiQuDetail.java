/*
 * Plays one MV from a search result passed in through the intent and lists all of that result's
 * entries below it. onCreate takes the serialized ShiPinListEntity under the extra "xiqu", shows
 * its lists through XiquAdapter and plays the entry at the shared Constant.POS. A tap on a row
 * writes its position into Constant.POS and plays again. Each play fetches the MV's play address
 * by its hash and hands it to the VideoView.
 */
package ixnelix.media.xiqu.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ixnelix.media.xiqu.R;
import ixnelix.media.xiqu.adapter.XiquAdapter;
import ixnelix.media.xiqu.app.API;
import ixnelix.media.xiqu.entity.ShiPinListEntity;
import ixnelix.media.xiqu.widget.Constant;
import ixnelix.media.xiqu.widget.ToastUtil;

/**
 * Video detail screen: plays the MV at Constant.POS of the search result it is given, and lists
 * the whole result so that another one can be picked.
 */
public class XiQuDetail extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.layout_pro)
    LinearLayout layoutPro;
    @BindView(R.id.lv_xiqu)
    ListView lvXiqu;

    private List<ShiPinListEntity.Lists> lists;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiqu_detail);
        ButterKnife.bind(this);
        // Precondition: the intent carries a ShiPinListEntity under "xiqu" whose data holds the
        // list to show.
        ShiPinListEntity entity = (ShiPinListEntity) getIntent().getSerializableExtra("xiqu");
        lists = entity.getData().getLists();
        lvXiqu.setAdapter(new XiquAdapter(this, lists));
        lvXiqu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position goes into the static Constant.POS rather than into a field of this
                // screen, so it stays set after the screen closes.
                Constant.POS = position;
                play();
            }
        });
        // The first play starts at once, for whatever row Constant.POS holds on entry; that value
        // must lie within lists, or get throws.
        play();
    }

    /**
     * Looks up the play address of the MV at Constant.POS and plays it.
     */
    private void play() {
        ShiPinListEntity.Lists mv = lists.get(Constant.POS);
        // The name is parsed as HTML, so any markup in it is rendered rather than shown as text.
        tvTitle.setText(Html.fromHtml(mv.getMvName()));
        layoutPro.setVisibility(View.VISIBLE);
        OkGo.<String>get(API.MV_INFO)
                .tag(this)
                .params("cmd", "100")
                .params("hash", mv.getMvHash())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        layoutPro.setVisibility(View.GONE);
                        try {
                            JSONObject body = new JSONObject(response.body());
                            if (body.getInt("status") == 1) {
                                // The address is read from mvdata.le.downurl. If any of these keys
                                // is absent, JSONException is thrown and only printed, which
                                // leaves the spinner hidden and the video unchanged.
                                videoView.setVideoPath(body.getJSONObject("mvdata").getJSONObject("le").getString("downurl"));
                                videoView.start();
                            } else {
                                ToastUtil.showLongToast(XiQuDetail.this, "该视频暂时无法播放");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layoutPro.setVisibility(View.GONE);
                        ToastUtil.showLongToast(XiQuDetail.this, response.message());
                    }
                });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
