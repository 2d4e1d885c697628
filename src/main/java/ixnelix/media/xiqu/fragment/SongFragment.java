/*
 * Searches an online song service for opera recordings, lists up to 100 results per page in a
 * pull-to-refresh list, and streams the chosen track through one shared MediaPlayer. A keyword
 * comes from a tag panel under the btnOpen toggle; initView and tag clicks call initData, whose
 * answer replaces info, size and the list adapter. Row clicks, the previous and next buttons and a
 * finished track all set position and call initbofang, which fetches the stream URL and hands it
 * to musicplay. Pull gestures change page and search again; the player pauses on pause or
 * visibility change and is released with the view.
 */
package ixnelix.media.xiqu.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ixnelix.media.xiqu.R;
import ixnelix.media.xiqu.activity.SearchSong;
import ixnelix.media.xiqu.adapter.SongAdapter;
import ixnelix.media.xiqu.app.API;
import ixnelix.media.xiqu.entity.SongDetailEntity;
import ixnelix.media.xiqu.entity.SongListEntity;
import ixnelix.media.xiqu.widget.GsonImpl;
import ixnelix.media.xiqu.widget.ListView3;
import ixnelix.media.xiqu.widget.LogUtil;
import ixnelix.media.xiqu.widget.ToastUtil;

/**
 * Every bound field below is null until ButterKnife.bind runs in onCreateView and again after
 * onDestroyView unbinds.
 */
public class SongFragment extends Fragment {
    @BindView(R.id.btn_open)
    CheckBox btnOpen;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_song)
    TagFlowLayout flSong;
    @BindView(R.id.lv_song)
    ListView3 lvSong;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_album_name)
    TextView tvAlbumName;
    @BindView(R.id.tv_bofang)
    CheckBox tvBofang;
    @BindView(R.id.layout_bofang)
    LinearLayout layoutBofang;
    @BindView(R.id.btn_last)
    ImageView btnLast;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.layout_pro)
    LinearLayout layoutPro;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    /**
     * Tag labels for flSong; initView clears and refills it on each call, so repeated page loads
     * don't duplicate tags.
     */
    List<String> listTitles = new ArrayList<>();
    /**
     * Array form of listTitles, which the tag adapter takes and tag clicks index by position.
     */
    private String[] mVals;
    Unbinder unbinder;
    private LayoutInflater mInflater;
    private SongAdapter songAdapter;
    /**
     * Current page of results; initData replaces the reference, so a new list adapter is built
     * with it.
     */
    private List<SongListEntity.DataBean.InfoBean> info = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * Total result count from the last search, compared with page * 100 to decide whether more
     * pages exist.
     */
    private int size;
    /**
     * Index into info of the current track, shared by row clicks, the previous and next buttons
     * and PlayNextListener.
     */
    private int position;
    private String url;
    String keyword;
    /**
     * One-based page number sent with each search.
     */
    int page = 1;

    /**
     * Set on every new track: when one finishes, it advances position with wrap-around, fetches
     * that entry and updates the bar; e.g. at index 99 of 100 entries it goes back to 0.
     */
    class PlayNextListener implements MediaPlayer.OnCompletionListener {


        @Override
        public void onCompletion(MediaPlayer mp) {
            //播放下一曲
            // While a page loads info is empty, and there is nothing to advance to.
            if (info.isEmpty()) {
                return;
            }

            if (position + 1 == info.size()) {
                position = 0;
                String hash = info.get(position).getHash();
                Log.e("posi222=============", position+"");
                initbofang(hash);
            } else {
                position++;
                String hash = info.get(position).getHash();
                Log.e("posi111=============", position+"");
                initbofang(hash);
            }
            // Marks the bar as playing, which onPrepared checks before starting the new track.
            tvBofang.setChecked(true);
            tvAlbumName.setText(info.get(position).getSingername());
            tvName.setText(info.get(position).getSongname());
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragemnt_song, container, false);
        mInflater = LayoutInflater.from(getActivity());
        // Views must be bound before initView, initCheck and initlv, because all three touch them.
        unbinder = ButterKnife.bind(this, view);
        // One player for every track; musicplay resets it before each new source.
        mediaPlayer = new MediaPlayer();
        initView();
        initCheck();
        initlv();

        return view;
    }

    private void initlv() {

        lvSong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of info's indexes here: a click at position 1 plays
                // info[0], and position ends as that index.
                SongFragment.this.position = position;
                layoutBofang.setVisibility(View.VISIBLE);
                // Checked before the fetch, so onPrepared will start the track once it has
                // buffered.
                tvBofang.setChecked(true);
                tvAlbumName.setText(info.get(position-1).getSingername());
                tvName.setText(info.get(position-1).getSongname());
                String hash = info.get(position - 1).getHash();
                SongFragment.this.position=position-1;
                initbofang(hash);
                Log.e("chebox========",tvBofang.isChecked()+"posi========="+position);
            }
        });

        /**
         * 下拉刷新
         */
        lvSong.setOnRefreshListener(new ListView3.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 2 s delay, either steps back one page and searches again or, on page 1,
                // only reports that the top is reached; the spinner ends in both cases.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (page == 1) {
                            ToastUtil.showShortToast(getContext(),"到顶了");
                        } else {
                            // Emptying info makes next, previous and completion wait until the new
                            // page arrives.
                            info.clear();

                            page--;
                            // initView rereads the keyword from btnOpen and calls initData with
                            // the changed page.
                            initView();
                            songAdapter.notifyDataSetChanged();
                        }
                        lvSong.finishRefresh();
                    }
                }, 2000);
            }
        });

        /**
         * 上拉加载更多
         */
        lvSong.setOnLoadMoreListener(new ListView3.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Fewer than 100 results fit on one page. Otherwise more exist while page
                        // * 100 < size; e.g. total 250: page 2 (200) loads page 3, page 3 (300)
                        // stops, and total 200 stops at page 2.
                        if (size >= 100) {
                            if (page * 100 >= size) {
                                ToastUtil.showShortToast(getContext(),"没有更多数据了");
                            }else {
                                // As with refresh, info is emptied until the next page's answer
                                // replaces it.
                                info.clear();
                                page ++;
                                initView();
                                songAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showShortToast(getContext(),"没有更多数据了");
                        }
                        lvSong.finishLoadMore();
                        LogUtil.e(page+"============");
                    }
                }, 2000);
            }
        });


    }

    /**
     * Asks the song service for one track's play info by hash and passes the returned URL and
     * length to musicplay. The request carries the fragment as its tag, so onDestroyView can
     * cancel it.
     */
    private void initbofang(String hash) {
        OkGo.<String>get(API.SONG_INFO)
                .params("cmd", "playInfo")
                .params("hash", hash)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SongDetailEntity data = GsonImpl.get().toObject(response.body(), SongDetailEntity.class);
                        url = data.getUrl();

                        int len = data.getTimeLength();
                        musicplay(url, len);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Hides the progress panel and shows the failure message; the previous
                        // track stays loaded.
                        layoutPro.setVisibility(View.GONE);
                        ToastUtil.showLongToast(getContext(), response.message());

                    }
                });
    }

    /**
     * Points the shared player at a new stream: reset returns it to the idle state, so
     * setDataSource is allowed again. Exceptions from an unusable source are printed and the
     * player stays idle.
     */
    private void musicplay(String url, int len) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepareAsync() buffers off the main thread; the player starts once it is prepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new PlayNextListener());
            // A pause or resume while the track still buffers is refused (-38); that is not the
            // track's end.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Other errors return false, so the player goes on to call the completion
                    // listener, which moves to the next entry.
                    return what == -38;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Stays paused if the bar was paused, or the screen left, while it buffered.
                    if (tvBofang.isChecked() && isResumed() && !isHidden()) {
                        mp.start();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Previous and next share one handler; both step position with wrap-around, fetch the new
     * track and refresh the bar texts.
     */
    @OnClick({R.id.btn_last, R.id.btn_next})
    public void onViewClicked(View view) {
        // While a page loads info is empty, and both buttons wait for it.
        if (info.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            // Previous wraps from index 0 to the last entry.
            case R.id.btn_last:
                //播放上一曲
                if (position == 0) {
                    position = info.size()-1;
                    String hash = info.get(position).getHash();
                    Log.e("posi000=============", position+"");
                    initbofang(hash);
                } else {
                    position--;
                    String hash = info.get(position).getHash();
                    Log.e("posi333=============", position+"");
                    initbofang(hash);
                }
                tvBofang.setChecked(true);
                tvAlbumName.setText(info.get(position).getSingername());
                tvName.setText(info.get(position).getSongname());
                break;
            case R.id.btn_next:
                // Next wraps from the last index back to 0; e.g. with 100 entries, 99 becomes 0.
                if (position + 1 == info.size()) {
                    position = 0;
                    String hash = info.get(position).getHash();
                    Log.e("posi222=============", position+"");
                    initbofang(hash);
                } else {
                    position++;
                    String hash = info.get(position).getHash();
                    Log.e("posi111=============", position+"");
                    initbofang(hash);
                }
                tvBofang.setChecked(true);
                tvAlbumName.setText(info.get(position).getSingername());
                tvName.setText(info.get(position).getSongname());
                break;
        }
    }

    /**
     * Opens the search screen and closes the tag panel; unchecking btnOpen would also hide it
     * through its listener.
     */
    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), SearchSong.class));
        flSong.setVisibility(View.GONE);
        btnOpen.setChecked(false);
    }

    private void initCheck() {

        // The tag panel is visible only while the toggle is checked.
        btnOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    flSong.setVisibility(View.VISIBLE);
                } else {
                    flSong.setVisibility(View.GONE);
                }
            }
        });

        // In both branches the player is flipped: started when not playing, paused when playing.
        tvBofang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    } else {
                        mediaPlayer.pause();
                    }
                } else {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    } else {
                        mediaPlayer.pause();
                    }
                }
            }
        });

    }

    /**
     * Searches for keyword at the current page, 100 results per page, and shows the progress panel
     * until an answer arrives. Only a body whose status is 1 is parsed; any other status or
     * unparseable JSON leaves the list adapter as it was.
     */
    private void initData() {
        layoutPro.setVisibility(View.VISIBLE);
        OkGo.<String>get(API.SONG_SEARCH)
                .tag(this)
                .params("format", "json")
                .params("page", page)
                .params("pagesize", "100")
                .params("showtype", "1")
                .params("keyword", keyword)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        layoutPro.setVisibility(View.GONE);
                        try {
                            JSONObject body = new JSONObject(response.body());
                            if (body.getInt("status") == 1) {
                                SongListEntity data = GsonImpl.get().toObject(response.body(), SongListEntity.class);
                                info = data.getData().getInfo();
                                size = data.getData().getTotal();
                                // The current track's index may lie past a shorter new page; it
                                // then stands at the page's last entry.
                                position = Math.max(0, Math.min(position, info.size() - 1));

                                // A new adapter for each page, since info now refers to the newly
                                // parsed list.
                                songAdapter = new SongAdapter(getContext(), info);
                                lvSong.setAdapter(songAdapter);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layoutPro.setVisibility(View.GONE);
                        ToastUtil.showLongToast(getContext(), response.message());

                    }
                });
    }

    /**
     * Sets the title, decides the keyword, starts the search and rebuilds the tag panel; refresh
     * and load-more also call it to fetch the changed page.
     */
    private void initView() {

        tvTitle.setText("戏剧大全");

        // When btnOpen reads 推荐 the keyword is 戏剧; otherwise its label, set by a tag click, is
        // searched.
        if (btnOpen.getText().toString().equals("推荐")) {
            keyword = "戏剧";
        } else {
            keyword = btnOpen.getText().toString();

        }

        initData();
        // Cleared first because this method runs again on every page change.
        listTitles.clear();
        listTitles.add("戏剧");
        listTitles.add("京剧");
        listTitles.add("越剧");
        listTitles.add("黄梅戏");
        listTitles.add("评剧");
        listTitles.add("豫剧");
        listTitles.add("昆曲");
        listTitles.add("高腔");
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
        listTitles.add("绍剧");
        listTitles.add("徽剧");
        listTitles.add("闽剧");
        listTitles.add("莆仙戏");
        listTitles.add("梨园戏");
        listTitles.add("高甲戏");
        listTitles.add("赣剧");
        listTitles.add("采茶戏");
        listTitles.add("汉剧");
        listTitles.add("湘剧");
        listTitles.add("祁剧");
        listTitles.add("湖南花鼓戏");
        listTitles.add("粤剧");
        listTitles.add("潮剧");
        listTitles.add("桂剧");
        listTitles.add("彩调");
        listTitles.add("壮剧");
        listTitles.add("川剧");
        listTitles.add("黔剧");
        listTitles.add("滇剧");
        listTitles.add("傣剧");
        listTitles.add("藏剧");
        listTitles.add("皮影戏");


        //初始标签数据
        mVals = new String[listTitles.size()];
        listTitles.toArray(mVals);
        flSong.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated with flSong's layout params but not attached; the flow
                // layout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        flSong, false);
                tv.setText(s);
                return tv;
            }
        });

        // A tag click makes its label the keyword, closes the panel and searches from page 1.
        flSong.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {//通知内容更改


                btnOpen.setText(mVals[position]);
                btnOpen.setChecked(false);
                flSong.setVisibility(View.GONE);
                keyword = mVals[position];
                page = 1;
                initData();
                // No adapter exists yet while the first search has not succeeded.
                if (songAdapter != null) {
                    songAdapter.notifyDataSetChanged();
                }
                // Returning true reports the click as handled.
                return true;
            }
        });


    }

    /**
     * Cancels pending requests before the views are unbound, then stops and releases the player;
     * playing again needs a new player from onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the answers still on their way, which would reach unbound views.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();

        }
        LogUtil.e("onDestroyView");

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.e("onHiddenChanged");
        // Pauses a playing track on every visibility change, including when the fragment is shown
        // again; a track still buffering waits for onPrepared, which leaves it paused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("onPause");

        // Pauses playback when the fragment leaves the foreground; nothing here resumes it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }
}
