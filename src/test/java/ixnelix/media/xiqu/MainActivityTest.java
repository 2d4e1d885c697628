/*
 * Drives MainActivity under Robolectric against the catalog that AppTest serves: switching between
 * the two tabs, choosing a genre tag on each, the timed ad requests on the main and opera search
 * screens, and the permission request. Waits run the main looper until answers arrive, and idle
 * moves the clock forward so that timed work fires.
 */
package ixnelix.media.xiqu;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ixnelix.media.xiqu.activity.MainActivity;
import ixnelix.media.xiqu.activity.SearchOpera;
import ixnelix.media.xiqu.app.API;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsShowOneListAndHideTheOther() {
        MainActivity main = startMain();
        assertTrue(main.findViewById(R.id.lv_song).isShown());
        click(main.findViewById(R.id.navigation_dashboard));
        assertTrue(main.findViewById(R.id.lv_shiping).isShown());
        // isShown checks every parent up the chain, so a list inside a hidden tab reads false.
        assertFalse(main.findViewById(R.id.lv_song).isShown());
        click(main.findViewById(R.id.navigation_home));
        assertTrue(main.findViewById(R.id.lv_song).isShown());
        assertFalse(main.findViewById(R.id.lv_shiping).isShown());
    }

    @Test
    public void audioGenreTagSearchesThatGenre() {
        MainActivity main = startMain();
        // The index and the genre name must match the tag panel's layout; pickGenre then expects
        // two rows of that genre from the served catalog.
        pickGenre(tab(main, 0), R.id.fl_song, R.id.lv_song, 2, "越剧");
    }

    @Test
    public void videoGenreTagSearchesThatGenre() {
        MainActivity main = startMain();
        // The video tab is shown first, so that its fragment exists for tab(main, 1).
        click(main.findViewById(R.id.navigation_dashboard));
        pickGenre(tab(main, 1), R.id.fl_shiping, R.id.lv_shiping, 1, "京剧");
    }

    /** Opens the tag panel, taps tag i and waits for a list of only that genre. */
    private static void pickGenre(View tab, int panelId, int listId, int i, String genre) {
        CheckBox open = tab.findViewById(R.id.btn_open);
        View panel = tab.findViewById(panelId);
        ListView list = tab.findViewById(listId);
        // Waits for the tab's first load to finish, so that a late answer cannot replace the genre
        // result.
        waitFor(() -> list.getAdapter() != null && !tab.findViewById(R.id.layout_pro).isShown());
        click(open);
        assertTrue(panel.isShown());
        click(((ViewGroup) panel).getChildAt(i));
        assertEquals(genre, open.getText().toString());
        assertFalse(open.isChecked());
        assertFalse(panel.isShown());
        // Rows are counted without the header and footer rows, which ListView includes in
        // getCount.
        waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        for (int row = list.getHeaderViewsCount(); row < list.getCount() - list.getFooterViewsCount(); row++) {
            assertTrue(rowText(list, row).contains(genre));
        }
    }

    @Test
    public void adsAreAskedForAndNoneIsShown() {
        MainActivity main = startMain();
        assertNull(field(main, "iad"));
        // Before this, iad is null; after 10100 ms of app time it must hold an ad object.
        idle(10100);
        Object first = field(main, "iad");
        assertNotNull(first);
        idle(API.AD_INTERVAL);
        // One API.AD_INTERVAL later a new object has replaced it, which shows the request repeats
        // on that interval.
        assertNotSame(first, field(main, "iad"));

        click(main.findViewById(R.id.navigation_dashboard));
        click(tab(main, 1).findViewById(R.id.btn_search));
        SearchOpera search = next(main, SearchOpera.class);
        FrameLayout banner = search.findViewById(R.id.banner_search_opera);
        // The opera search screen puts a UnifiedBannerView as the first child of its banner frame.
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);
        idle(10100);
        assertNotNull(field(search, "iad"));
    }

    @Test
    public void adsStopWhenTheScreenCloses() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(10100);
        Object last = field(main.get(), "iad");
        // After destroy, running the clock past two more intervals must not touch iad on either
        // screen. Main keeps its last object, and the search screen, destroyed before its first
        // request, never gets one.
        main.pause().stop().destroy();
        ActivityController<SearchOpera> search = Robolectric.buildActivity(SearchOpera.class).setup();
        search.pause().stop().destroy();
        idle(10100 + 2 * API.AD_INTERVAL);
        assertSame(last, field(main.get(), "iad"));
        assertNull(field(search.get(), "iad"));
    }

    @Test
    public void asksOnlyForPermissionsNotYetGranted() {
        // The first start finds neither permission granted and asks for both, in the order of
        // needPermissions.
        assertArrayEquals(new String[] {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE},
                shadowOf(startMain()).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        // Each startMain builds a new activity whose check flag starts true again, so it checks
        // anew.
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE},
                shadowOf(startMain()).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With both permissions granted, onResume makes no request at all, so there is none to
        // read.
        assertNull(shadowOf(startMain()).getLastRequestedPermission());
    }
}
