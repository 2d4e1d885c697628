/*
 * Searches songs by keyword and plays the one tapped. A search, started from the keyboard's action
 * or the search button, sends one GET for page 1 with up to 100 results. When the status is 1, it
 * replaces info with the parsed rows and hands them to a new SongAdapter. A tap looks up that
 * row's hash with a second GET and feeds the returned url to the screen's single MediaPlayer,
 * which is reset before each new source. Both calls carry the activity as their OkGo tag, so
 * onDestroy can cancel them before it releases the player.
 */
package ixnelix.media.xiqu.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ixnelix.media.xiqu.R;
import ixnelix.media.xiqu.adapter.SongAdapter;
import ixnelix.media.xiqu.app.API;
import ixnelix.media.xiqu.entity.SongDetailEntity;
import ixnelix.media.xiqu.entity.SongListEntity;
import ixnelix.media.xiqu.widget.GsonImpl;
import ixnelix.media.xiqu.widget.ToastUtil;
import ixnelix.media.xiqu.widget.Utils;

/**
 * Song search screen, on the video search screen's layout: lists the songs for a keyword and
 * plays a tapped one with its own MediaPlayer.
 */
public class SearchSong extends AppCompatActivity {
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_remove)
    ImageView btnRemove;
    @BindView(R.id.lv_search_opera)
    ListView lvSearchSong;
    @BindView(R.id.layout_pro)
    LinearLayout layoutPro;

    /**
     * Rows of the last successful search, in the adapter's order; a tap reads the hash at the same
     * position, so this field and the adapter must always be set together. It starts empty, and a
     * failed search or a status other than 1 leaves the previous list in place.
     */
    private List<SongListEntity.DataBean.InfoBean> info = new ArrayList<>();
    /**
     * One player is reused for every song tapped; it lives as long as the screen and is released
     * in onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_opera);
        ButterKnife.bind(this);
        // Only the subtitle of the shared video search layout is changed here to name this screen.
        tvSubtitle.setText("搜索歌曲");
        //回车搜索
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs the search, whatever actionId or event it brings;
                // returning true consumes it, so the keyboard's default action does not also run.
                search();
                return true;
            }
        });
        lvSearchSong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into info, since this ListView has no
                // header rows.
                initbofang(info.get(position).getHash());
            }
        });
    }

    /**
     * These ids are wired up by SearchSong_ViewBinding, which also debounces the clicks.
     */
    @OnClick({R.id.btn_back, R.id.btn_remove, R.id.btn_search_song})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_remove:
                Utils.clearEditText(edtSearch, btnRemove);
                break;
            case R.id.btn_search_song:
                search();
                break;
        }
    }

    private void search() {
        // Trimming first means a field holding only spaces counts as empty, shows the toast and
        // sends no request.
        String keyword = edtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(this, "请输入需要搜索的歌曲");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the request, so the list is in view when the results come
        // back.
        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The progress layout stays up until onSuccess or onError hides it.
        layoutPro.setVisibility(View.VISIBLE);
        // This screen only asks for page 1 with a pagesize of 100, so at most that many songs are
        // listed.
        OkGo.<String>get(API.SONG_SEARCH)
                .tag(this)
                .params("format", "json")
                .params("page", 1)
                .params("pagesize", "100")
                .params("showtype", "1")
                .params("keyword", keyword)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        layoutPro.setVisibility(View.GONE);
                        try {
                            // The body is read twice: first as a JSONObject to check status, then
                            // by Gson into SongListEntity. Any status other than 1 shows nothing
                            // new, and a body that is not JSON lands in the catch, which only
                            // prints the stack trace.
                            if (new JSONObject(response.body()).getInt("status") == 1) {
                                info = GsonImpl.get().toObject(response.body(), SongListEntity.class).getData().getInfo();
                                // A new adapter each time replaces the rows rather than adding to
                                // them.
                                lvSearchSong.setAdapter(new SongAdapter(SearchSong.this, info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layoutPro.setVisibility(View.GONE);
                        // The toast shows OkGo's message for the failed request.
                        ToastUtil.showLongToast(SearchSong.this, response.message());
                    }
                });
    }

    /**
     * Looks the song up by its hash and plays the url that comes back.
     */
    private void initbofang(String hash) {
        OkGo.<String>get(API.SONG_INFO)
                .params("cmd", "playInfo")
                .params("hash", hash)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gson reads the body straight into SongDetailEntity, without the status
                        // check that the search uses.
                        SongDetailEntity data = GsonImpl.get().toObject(response.body(), SongDetailEntity.class);
                        try {
                            // reset returns the player to its idle state, so setDataSource is
                            // allowed even while an earlier song is playing. setDataSource and
                            // prepareAsync can throw, and the catch keeps that inside this
                            // callback.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(data.getUrl());
                            // Preparing asynchronously keeps the main thread free; playback begins
                            // in the prepared listener.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.showLongToast(SearchSong.this, response.message());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag drops any pending search or song request, so their callbacks do not
        // touch the views of a closed screen. release then frees the player, which cannot be used
        // after this.
        OkGo.getInstance().cancelTag(this);
        mediaPlayer.release();
    }
}
