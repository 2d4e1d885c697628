/*
 * Exercises the video tab of MainActivity and the screens it opens, under Robolectric against the
 * local song server. Each test starts the app, switches to the dashboard tab, and taps MV rows or
 * the opera search. A tapped row's index lands in Constant.POS and XiQuDetail opens; its VideoView
 * is checked through the shadow's path, built from the MV hash as an .mp4 under /media. Failures
 * are checked by the latest ShadowToast and a hidden spinner.
 */
package ixnelix.media.xiqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.VideoView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ixnelix.media.xiqu.activity.MainActivity;
import ixnelix.media.xiqu.activity.SearchOpera;
import ixnelix.media.xiqu.activity.XiQuDetail;
import ixnelix.media.xiqu.widget.Constant;
import stubserver.SongServer;

public class VideoTest extends AppTest {
    private MainActivity main;
    private View tab;
    private ListView list;

    /** Starts the app, shows the video tab and waits for its list. */
    private void startVideo() {
        main = startMain();
        click(main.findViewById(R.id.navigation_dashboard));
        tab = tab(main, 1);
        list = tab.findViewById(R.id.lv_shiping);
        // Only an adapter is awaited, not rows, so tests that serve their own small catalog get
        // past it too.
        waitFor(() -> list.getAdapter() != null);
    }

    private static void tapRow(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // idle(0) runs the work the click posted to the main looper before the test goes on.
        idle(0);
    }

    private static void waitForVideo(XiQuDetail detail, String hash) {
        VideoView video = detail.findViewById(R.id.video_view);
        waitFor(() -> ("http://localhost/media/" + hash + ".mp4").equals(shadowOf(video).getVideoPath()));
        assertFalse(detail.findViewById(R.id.layout_pro).isShown());
    }

    @Test
    public void videoTabListsTheDramaMvs() {
        startVideo();
        // This list has no extra rows: 7 MVs give 7 rows, and row 0 is the first, numbered 1.
        assertEquals(7, list.getCount());
        assertEquals("1  京剧《贵妃醉酒》戏剧名段  歌手：梅派名家  公布时间：2018-03-02  时长：04:23  ", rowText(list, 0));
    }

    @Test
    public void tappedRowOpensTheDetailThatPlaysItAndAnother() {
        startVideo();
        tapRow(list, 2);
        // Row 2 goes into Constant.POS, and the detail plays the third MV, M0003.
        assertEquals(2, Constant.POS);
        XiQuDetail detail = next(main, XiQuDetail.class);
        waitForVideo(detail, "M0003");
        assertEquals("越剧《梁山伯与祝英台》戏剧名段", text(detail.getWindow().getDecorView(), R.id.tv_title));
        ListView all = detail.findViewById(R.id.lv_xiqu);
        assertEquals(7, all.getCount());
        // The detail's own list holds all 7; its row 4 plays M0005 in the same VideoView.
        tapRow(all, 4);
        waitForVideo(detail, "M0005");
        click(detail.findViewById(R.id.btn_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void mvsWithoutAFullPictureNameStillShow() throws IOException {
        // The first MV's Pic is a short string and the second has none; both must still be listed
        // here and in the detail.
        serve(new SongServer("{\"songs\":[],\"mvs\":[{\"MvHash\":\"M1\",\"MvName\":\"戏剧一\",\"SingerName\":\"甲\",\"Pic\":\"short\"},"
                + "{\"MvHash\":\"M2\",\"MvName\":\"戏剧二\",\"SingerName\":\"乙\"}]}"));
        startVideo();
        assertTrue(rowText(list, 0).contains("戏剧一") && rowText(list, 1).contains("戏剧二"));
        tapRow(list, 1);
        ListView all = next(main, XiQuDetail.class).findViewById(R.id.lv_xiqu);
        assertTrue(rowText(all, 0).contains("戏剧一") && rowText(all, 1).contains("戏剧二"));
    }

    @Test
    public void failedAddressLookupHidesTheSpinnerAndToasts() throws IOException {
        startVideo();
        tapRow(list, 0);
        // The catalog is swapped for one with no MVs right after the tap, so the detail's address
        // lookup finds nothing and toasts.
        serve(new SongServer("{\"songs\":[],\"mvs\":[]}"));
        XiQuDetail detail = next(main, XiQuDetail.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该视频暂时无法播放", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.findViewById(R.id.layout_pro).isShown());
        server.stop();
        // With the server gone, picking another MV fails to connect; the spinner hides and no path
        // reaches the VideoView.
        tapRow(detail.findViewById(R.id.lv_xiqu), 1);
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
        assertFalse(detail.findViewById(R.id.layout_pro).isShown());
        assertNull(shadowOf((VideoView) detail.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void searchOperaSearchesClearsClosesAndOpensTheDetail() {
        startVideo();
        click(tab.findViewById(R.id.btn_search));
        SearchOpera search = next(main, SearchOpera.class);
        EditText field = search.findViewById(R.id.edt_search);
        ListView found = search.findViewById(R.id.lv_search_opera);
        type(field, "黄梅戏");
        click(search.findViewById(R.id.btn_search_song));
        // 黄梅戏 matches one MV and 京剧 two, the second being 霸王别姬.
        waitFor(() -> found.getAdapter() != null && found.getCount() == 1);
        type(field, "京剧");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> found.getCount() == 2);
        assertTrue(rowText(found, 1).contains("霸王别姬"));

        click(search.findViewById(R.id.btn_remove));
        assertEquals("", field.getText().toString());
        click(search.findViewById(R.id.btn_search_song));
        assertEquals("请输入戏剧视频名称", ShadowToast.getTextOfLatestToast());
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入需要搜索的歌曲", ShadowToast.getTextOfLatestToast());
        type(field, "秦腔");
        // Tapping the field itself empties it.
        click(field);
        assertEquals("", field.getText().toString());

        // Row 1 of the 京剧 results is M0002; its index, 1, goes into Constant.POS.
        tapRow(found, 1);
        assertEquals(1, Constant.POS);
        waitForVideo(next(search, XiQuDetail.class), "M0002");
        click(search.findViewById(R.id.btn_back));
        assertTrue(search.isFinishing());
    }
}
