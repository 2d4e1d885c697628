/*
 * Exercises the audio tab of MainActivity under Robolectric against the local song server. Each
 * test starts the app and waits for the song list, then taps rows, bar buttons, genre tags, pull
 * gestures or the search screen. Checks go through the MediaPlayer read by reflection from the
 * first fragment, compared by data source and isPlaying, and through row text and the latest
 * ShadowToast. The song list holds one extra row before the songs and one after, hence counts like
 * 12 + 2 and row 1 being the first song.
 */
package ixnelix.media.xiqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ixnelix.media.xiqu.activity.MainActivity;
import ixnelix.media.xiqu.activity.SearchSong;
import ixnelix.media.xiqu.app.API;
import stubserver.SongServer;

public class SongTest extends AppTest {
    private MainActivity main;
    private View tab;
    private ListView list;

    /** Starts the app and waits for the audio tab's list. */
    private void startAudio() {
        main = startMain();
        tab = tab(main, 0);
        list = tab.findViewById(R.id.lv_song);
        // More than two rows means at least one song has arrived, since two rows are there besides
        // the songs.
        waitFor(() -> list.getCount() > 2);
    }

    private void tapRow(ListView list, int row) {
        // Builds a fresh row view from the adapter and fires the item click with position and id
        // both set to row, so the list's listener runs without layout or touch; row 2 is the
        // second song, S0002.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Waits until the player plays the song with that hash, as the stand-in's catalog gives it. */
    private static void waitForPlaying(MediaPlayer player, String url) {
        // Both sides come from the URL through DataSource, so equals holds only once the player
        // was given exactly that address; isPlaying keeps the wait going through a prepare.
        waitFor(() -> DataSource.toDataSource(url).equals(shadowOf(player).getDataSource()) && player.isPlaying());
    }

    /** Songs from here on take a second to prepare. */
    private static void slowToPrepare() {
        // Each source set after this reports a 60000 ms length and needs 1000 ms of looper time to
        // prepare, so a test can catch the player between getting its source and starting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 1000));
    }

    /** Waits for the song's address, which prepares while the screen goes on, then for it to play. */
    private static void waitForPreparing(MediaPlayer player, String url) {
        waitFor(() -> DataSource.toDataSource(url).equals(shadowOf(player).getDataSource()));
        // The source is set but the one-second prepare has not run, so it must not play yet;
        // idling that second finishes the prepare and starts it.
        assertFalse(player.isPlaying());
        idle(1000);
        assertTrue(player.isPlaying());
    }

    private MediaPlayer player() {
        // Reads the private mediaPlayer field of the first fragment the manager holds;
        // pagingKeepsTheOnePlayer checks that this is the same object across pages.
        return field(main.getSupportFragmentManager().getFragments().get(0), "mediaPlayer");
    }

    @Test
    public void audioTabListsTheDramaSongs() {
        startAudio();
        // The default catalog's 12 songs plus the two extra rows.
        assertEquals(12 + 2, list.getCount());
        assertEquals("贵妃醉酒  歌手：梅派名家  专辑：京剧戏剧选段  播放数：1037 次  ", rowText(list, 1));
    }

    @Test
    public void tappedSongPlaysAndPausesInTheBar() {
        startAudio();
        slowToPrepare();
        tapRow(list, 2);
        waitForPreparing(player(), "http://localhost/media/S0002.mp3");
        assertTrue(tab.findViewById(R.id.layout_bofang).isShown());
        assertEquals("霸王别姬", text(tab, R.id.tv_name));
        assertEquals("京剧院", text(tab, R.id.tv_album_name));
        // tv_bofang toggles: the first press pauses, the second resumes.
        click(tab.findViewById(R.id.tv_bofang));
        assertFalse(player().isPlaying());
        click(tab.findViewById(R.id.tv_bofang));
        assertTrue(player().isPlaying());
    }

    @Test
    public void aSongPausedOrLeftWhileItBuffersWaitsPaused() {
        startAudio();
        slowToPrepare();
        MediaPlayer player = player();
        tapRow(list, 2);
        // Waiting only for some source, not for play, lands the press inside the one-second
        // prepare; the pause must still hold once that second has passed.
        waitFor(() -> shadowOf(player).getDataSource() != null);
        click(tab.findViewById(R.id.tv_bofang));
        idle(1000);
        assertFalse(player.isPlaying());
        click(tab.findViewById(R.id.tv_bofang));
        waitForPlaying(player, "http://localhost/media/S0002.mp3");

        tapRow(list, 3);
        waitFor(() -> DataSource.toDataSource("http://localhost/media/S0003.mp3").equals(shadowOf(player).getDataSource()));
        // Switching to the video tab while S0003 still prepares must likewise leave it paused; the
        // bar's button then resumes it.
        click(main.findViewById(R.id.navigation_dashboard));
        idle(1000);
        assertFalse(player.isPlaying());
        click(main.findViewById(R.id.navigation_home));
        click(tab.findViewById(R.id.tv_bofang));
        waitForPlaying(player, "http://localhost/media/S0003.mp3");
    }

    @Test
    public void previousAndNextWrapAroundAndTheEndPlaysTheNext() {
        startAudio();
        tapRow(list, 1);
        waitForPlaying(player(), "http://localhost/media/S0001.mp3");
        // From the first of the 12 songs, previous wraps to the last, S0012, and next from there
        // wraps back to S0001.
        click(tab.findViewById(R.id.btn_last));
        waitForPlaying(player(), "http://localhost/media/S0012.mp3");
        assertEquals("刘巧儿", text(tab, R.id.tv_name));
        click(tab.findViewById(R.id.btn_next));
        waitForPlaying(player(), "http://localhost/media/S0001.mp3");
        // A full minute of clock lets the playing song run out, and its end must start the next
        // one, S0002.
        idle(60000);
        waitForPlaying(player(), "http://localhost/media/S0002.mp3");
        assertEquals("霸王别姬", text(tab, R.id.tv_name));
    }

    @Test
    public void failedSearchHidesTheSpinnerAndToastsAndATagSearchesAgain() throws IOException {
        // With the server stopped before start, the first search fails and its toast carries the
        // connection error's text.
        server.stop();
        main = startMain();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
        assertFalse(tab(main, 0).findViewById(R.id.layout_pro).isShown());

        // A new default server answers from here; tab and list are looked up again because
        // startAudio never ran in this test.
        serve(SongServer.withDefaultCatalog());
        tab = tab(main, 0);
        list = tab.findViewById(R.id.lv_song);
        click(tab.findViewById(R.id.btn_open));
        // btn_open shows the genre tags; the third one searches again, and the catalog answers it
        // with two songs, shown as 2 + 2 rows.
        click(((ViewGroup) tab.findViewById(R.id.fl_song)).getChildAt(2));
        waitFor(() -> list.getAdapter() != null && list.getCount() == 2 + 2);
    }

    @Test
    public void leavingWhileTheListLoadsDropsItsAnswer() throws IOException {
        // A server that takes the call and never answers it, then is gone.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // API.SONG_SEARCH is a static address, pointed at a socket whose backlog of 1 takes
            // the connection but which never reads or answers; the activity is built and torn down
            // while that call waits.
            API.SONG_SEARCH = "http://localhost:" + silent.getLocalPort() + SongServer.SONG_SEARCH;
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        Dispatcher calls = OkGo.getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        // Runs that posted delivery; the test passes only if an answer for the destroyed activity
        // throws nothing.
        idle(0);
    }

    /** Serves 150 "戏剧" songs and starts the app on page 1 of them. */
    private void startAudioWith150Songs() throws IOException {
        StringBuilder songs = new StringBuilder();
        for (int i = 1; i <= 150; i++) {
            // Song i takes hash, name and file from the same three-digit number: i = 7 gives H007,
            // 曲007 and .../H007.mp3; only the first entry has no leading comma.
            songs.append(i > 1 ? "," : "").append(String.format("{\"hash\":\"H%03d\",\"songname\":\"曲%03d\","
                    + "\"singername\":\"戏剧团\",\"url\":\"http://localhost/media/H%03d.mp3\"}", i, i, i));
        }
        serve(new SongServer("{\"songs\":[" + songs + "],\"mvs\":[]}"));
        startAudio();
        // Page 1 holds 100 of the 150 songs, plus the two extra rows.
        assertEquals(100 + 2, list.getCount());
    }

    /** Scrolls to the end as a person would, and waits for page 2. */
    private void pageToTwo() {
        scrollToEnd();
        // After reaching the end, the list moves back up one height and scrolls down to the end
        // again; page 2 then holds the remaining 50, songs 101 to 150.
        list.scrollListBy(-list.getHeight());
        scrollToEnd();
        idle(2000);
        waitFor(() -> list.getCount() == 50 + 2);
    }

    @Test
    public void pagesDownAtTheEndAndUpWhenPulled() throws IOException {
        startAudioWith150Songs();
        pageToTwo();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(rowText(list, 1).startsWith("曲101"));
        tapRow(list, 3);
        waitForPlaying(player(), "http://localhost/media/H103.mp3");

        // Page 2 is the last, so reaching its end toasts 没有更多数据了 and leaves page 2 in place, row 1
        // still 曲101.
        scrollToEnd();
        idle(2000);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertTrue(rowText(list, 1).startsWith("曲101"));

        list.setSelection(0);
        idle(0);
        // Back at the top, two pulls bring page 1 back (100 + 2 rows) with no new toast; one more
        // pull on page 1 toasts 到顶了.
        pullDown();
        pullDown();
        idle(2000);
        waitFor(() -> list.getCount() == 100 + 2);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertTrue(rowText(list, 1).startsWith("曲001"));
        pullDown();
        idle(2000);
        assertEquals("到顶了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagingKeepsTheOnePlayer() throws IOException {
        startAudioWith150Songs();
        tapRow(list, 1);
        MediaPlayer first = player();
        waitForPlaying(first, "http://localhost/media/H001.mp3");
        pageToTwo();
        tapRow(list, 3);
        waitForPlaying(player(), "http://localhost/media/H103.mp3");
        // Paging must not build a new player: the object read before paging plays the new song,
        // and the bar's pause stops that same object.
        assertSame(first, player());
        click(tab.findViewById(R.id.tv_bofang));
        assertFalse(first.isPlaying());
    }

    @Test
    public void genrePickAfterPagingStartsAtPageOne() throws IOException {
        startAudioWith150Songs();
        pageToTwo();
        click(tab.findViewById(R.id.btn_open));
        // Picking the first genre tag while on page 2 must load page 1 again, starting at 曲001.
        click(((ViewGroup) tab.findViewById(R.id.fl_song)).getChildAt(0));
        waitFor(() -> list.getCount() == 100 + 2);
        assertTrue(rowText(list, 1).startsWith("曲001"));
    }

    @Test
    public void nextWrapsOnAShorterPageAndWaitsWhileThereIsNone() throws IOException {
        startAudioWith150Songs();
        tapRow(list, 100);
        waitForPlaying(player(), "http://localhost/media/H100.mp3");
        pageToTwo();
        // The player was on position 100, but the new page has only 50 songs, so next wraps to its
        // first, H101.
        click(tab.findViewById(R.id.btn_next));
        waitForPlaying(player(), "http://localhost/media/H101.mp3");

        server.stop();
        list.setSelection(0);
        idle(0);
        pullDown();
        pullDown();
        idle(2000);
        // String.valueOf turns a missing toast into "null", so contains is never called on null
        // while the failed reload is awaited.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Failed to connect"));
        // With the reload failed, next and previous must leave the current song playing.
        click(tab.findViewById(R.id.btn_next));
        click(tab.findViewById(R.id.btn_last));
        assertTrue(player().isPlaying());
    }

    /** Scrolls a screen at a time until the last row is in view. */
    private void scrollToEnd() {
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            // Half a list height per step, with idle(0) so new rows are laid out, until the last
            // row, the trailing extra one, is visible.
            list.scrollListBy(list.getHeight() / 2);
            idle(0);
        }
    }

    private void pullDown() {
        // One gesture in the list's own coordinates: down at y 10, moves to 150 and 300, up at
        // 300, all within 150 ms, a 290 px drag downward.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 300, 0));
        idle(0);
    }

    @Test
    public void searchSongListsPlaysAndCloses() {
        startAudio();
        click(tab.findViewById(R.id.btn_search));
        SearchSong search = next(main, SearchSong.class);
        assertEquals("搜索歌曲", text(search.getWindow().getDecorView(), R.id.tv_subtitle));
        EditText field = search.findViewById(R.id.edt_search);
        ListView found = search.findViewById(R.id.lv_search_opera);
        type(field, "越剧");
        click(search.findViewById(R.id.btn_search_song));
        // 越剧 matches two songs in the default catalog, the first 梁山伯与祝英台; the keyboard's search
        // action then finds one for 女驸马.
        waitFor(() -> found.getAdapter() != null && found.getCount() == 2);
        assertTrue(rowText(found, 0).startsWith("梁山伯与祝英台"));
        type(field, "女驸马");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> found.getCount() == 1);
        slowToPrepare();
        tapRow(found, 0);
        // SearchSong has its own mediaPlayer field; its row 0 is S0007, prepared over the second
        // set just above.
        waitForPreparing(field(search, "mediaPlayer"), "http://localhost/media/S0007.mp3");
        click(search.findViewById(R.id.btn_remove));
        assertEquals("", field.getText().toString());
        click(search.findViewById(R.id.btn_back));
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchSongToastsAnEmptyKeyword() {
        startAudio();
        click(tab.findViewById(R.id.btn_search));
        SearchSong search = next(main, SearchSong.class);
        // A keyword of only spaces counts as empty: it toasts and the spinner stays hidden.
        type(search.findViewById(R.id.edt_search), "  ");
        click(search.findViewById(R.id.btn_search_song));
        assertEquals("请输入需要搜索的歌曲", ShadowToast.getTextOfLatestToast());
        assertFalse(search.findViewById(R.id.layout_pro).isShown());
    }
}
