/*
 * Searches videos by keyword and lists the results, alongside a banner ad and a repeating
 * interstitial ad. A search starts from the keyboard action or the search button; both reject
 * empty input, hide the keyboard and call initData, which sends an OkGo GET tagged with the
 * activity and fills the list from the parsed response. Tapping a row stores its position in
 * Constant.POS and passes the whole parsed entity to XiQuDetail. getBanner and getIAD each replace
 * their previous ad object, and the shared handler drives r. onDestroy cancels the tagged request
 * and the timer and destroys both ads.
 */
package ixnelix.media.xiqu.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ixnelix.media.xiqu.R;
import ixnelix.media.xiqu.adapter.ShipinAdapter;
import ixnelix.media.xiqu.app.API;
import ixnelix.media.xiqu.entity.ShiPinListEntity;
import ixnelix.media.xiqu.widget.Constant;
import ixnelix.media.xiqu.widget.GsonImpl;
import ixnelix.media.xiqu.widget.ToastUtil;
import ixnelix.media.xiqu.widget.Utils;

public class SearchOpera extends AppCompatActivity implements UnifiedInterstitialADListener, UnifiedBannerADListener {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_remove)
    ImageView btnRemove;
    @BindView(R.id.btn_search_song)
    Button btnSearchSong;
    @BindView(R.id.lv_search_opera)
    ListView lvSearchOpera;
    @BindView(R.id.layout_pro)
    LinearLayout layoutPro;
    @BindView(R.id.banner_search_opera)
    FrameLayout bannerSearchOpera;

    /**
     * Each successful search replaces lists and entity; entity keeps the whole response for the
     * detail screen, and size holds the total the server reports, which can exceed the rows
     * returned in one page.
     */
    private List<ShiPinListEntity.Lists> lists = new ArrayList<>();
    private ShipinAdapter adapter;
    private int size;
    private ShiPinListEntity entity;
    private UnifiedInterstitialAD iad;
    private UnifiedBannerView bv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_opera);
        ButterKnife.bind(this);
        tvSubtitle.setText("搜索视频");
        initView();

        // The banner loads at once. The interstitial starts after 10 s, then r repeats it every
        // API.AD_INTERVAL ms.
        getBanner().loadAD();
        handler.postDelayed(new Runnable() {
            public void run() {
                getIAD().loadAD();
                handler.postDelayed(r, 100);
            }
        }, 10000);
    }

    //初始化组件
    private void initView() {
        //回车搜索
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is trimmed, so whitespace-only input counts as empty and only shows a
                // prompt. Both branches return true, consuming the action so the editor does no
                // default handling.
                String msg = edtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showShortToast(SearchOpera.this, "请输入需要搜索的歌曲");
                    return true;
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    initData(msg);
                    return true;
                }
            }
        });
        lvSearchOpera.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid for entity's list because the adapter was built on that
                // same list; the extras carry the whole entity under key xiqu, not just the tapped
                // row.
                Constant.POS = position;
                Intent intent = new Intent(SearchOpera.this, XiQuDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("xiqu", entity);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    /**
     * edt_search is bound here too, so tapping the field itself runs the same clearEditText as the
     * remove button. xiQu is read before the switch but used only by the search branch.
     */
    @OnClick({R.id.btn_back, R.id.btn_remove, R.id.edt_search, R.id.btn_search_song})
    public void onViewClicked(View view) {
        String xiQu = edtSearch.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_remove:
                Utils.clearEditText(edtSearch, btnRemove);
                break;
            case R.id.edt_search:
                Utils.clearEditText(edtSearch, btnRemove);
                break;
            case R.id.btn_search_song:
                if (TextUtils.isEmpty(xiQu)) {
                    ToastUtil.showShortToast(SearchOpera.this, "请输入戏剧视频名称");
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                //搜索数据
                initData(xiQu);
                break;
            default:
                break;
        }
    }

    //查询
    private void initData(String content) {
        // The progress layout shown here is hidden again in both onSuccess and onError.
        layoutPro.setVisibility(View.VISIBLE);
        // tag(this) lets onDestroy cancel this request through cancelTag. With page 1 and pagesize
        // 1000, up to 1000 results come back in one request and no further pages are fetched.
        OkGo.<String>get(API.MV_SEARCH)
                .tag(this)
                .params("userid", "-1")
                .params("platform", "WebFilter")
                .params("tag", "em")
                .params("filter", "2")
                .params("iscorrection", "1")
                .params("privilege_filter", 0)
                .params("_", "1515052279917")
                .params("pagesize", 1000)
                .params("page", 1)
                .params("keyword", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        // The body is parsed twice: first as a JSONObject to read status, then
                        // with Gson into entity. Any status other than 1 leaves the previous
                        // results and adapter in place, and a JSON parse failure is only logged.
                        layoutPro.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObj = new JSONObject(response.body());
                            if (jsonObj.getInt("status") == 1) {
                                entity = GsonImpl.get().toObject(response.body(), ShiPinListEntity.class);
                                lists = entity.getData().getLists();
                                // A new adapter is set for every search rather than updating the
                                // old one, so the list starts again from the top.
                                adapter = new ShipinAdapter(SearchOpera.this, lists);
                                lvSearchOpera.setAdapter(adapter);
                                size = entity.getData().getTotal();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layoutPro.setVisibility(View.GONE);
                        // The response message is shown as a long toast.
                        ToastUtil.showLongToast(SearchOpera.this, response.message());
                    }
                });
    }

    private UnifiedBannerView getBanner() {
        // The old banner is taken out of the container before being destroyed, so the frame never
        // holds more than one banner.
        if (null != bv) {
            bannerSearchOpera.removeView(bv);
            bv.destroy();
        }
        this.bv = new UnifiedBannerView(this, API.AD_APP_ID, API.BANNER_POS_ID, this);
        bannerSearchOpera.addView(this.bv, getUnifiedBannerLayoutParams());
        return this.bv;
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        // Width is the full screen width in pixels and height is that width divided by 6.4,
        // rounded; a 1080 px wide screen gives 1080 / 6.4 = 168.75, so 169 px.
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }


    /**
     * Created during field initialisation, so it is bound to the thread that builds the activity;
     * the 10 s starter and r both run on that thread.
     */
    Handler handler = new Handler();

    /**
     * Reposts itself before loading, so the cycle continues every API.AD_INTERVAL ms until
     * onDestroy removes all callbacks.
     */
    Runnable r = new Runnable() {
        public void run() {
            handler.postDelayed(this, API.AD_INTERVAL);
            getIAD().loadAD();
        }
    };

    /**
     * 获取插屏广告
     */
    private UnifiedInterstitialAD getIAD() {
        // Any earlier interstitial is closed and destroyed first, so at most one is held and each
        // call returns a new instance.
        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
            this.iad = null;
        }
        if (this.iad == null) {
            this.iad = new UnifiedInterstitialAD(this, API.AD_APP_ID,
                    API.INTERSTITIAL_POS_ID, this);
        }
        return this.iad;
    }

    /**
     * 展示插屏广告
     */
    private void showAD() {
        if (this.iad != null) {
            this.iad.show();
        }
    }

    /**
     * The activity is the listener for both the banner and the interstitial, so any callback the
     * two interfaces share lands in this one method. The isFinishing check keeps the interstitial
     * from showing over a closing activity.
     */
    @Override
    public void onADReceive() {
        if (!isFinishing()) {
            showAD();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // Only formats the failure into a local string; no retry, the next run of r makes the next
        // interstitial attempt.
        String str = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ad timer and the search, and releases both ad objects.
        handler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        if (null != this.iad) {
            this.iad.destroy();
        }
        if (null != bv) {
            bv.destroy();
        }
    }

    /**
     * Banner overlay callbacks, left empty; the banner needs nothing done when its overlay opens
     * or closes.
     */
    @Override
    public void onADCloseOverlay() {
    }

    @Override
    public void onADOpenOverlay() {
    }
}
