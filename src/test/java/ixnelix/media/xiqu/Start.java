package ixnelix.media.xiqu;

import android.widget.ListView;

import org.junit.Test;

import ixnelix.media.xiqu.activity.MainActivity;

/**
 * The app's start, run under Robolectric (its host here) against the song/MV stand-in:
 * mvn test -Dtest=Start. It opens MainActivity, waits for both tabs' lists and prints them.
 */
public class Start extends AppTest {

    @Test
    public void start() {
        MainActivity main = startMain();
        System.out.println("song/MV stand-in at " + server.url());
        print("戏曲音频", main.findViewById(R.id.lv_song));
        click(main.findViewById(R.id.navigation_dashboard));
        print("戏曲视频", main.findViewById(R.id.lv_shiping));
    }

    private static void print(String tab, ListView list) {
        waitFor(() -> list.getAdapter() != null && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        System.out.println("== " + tab);
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            System.out.println(rowText(list, i));
        }
    }
}
