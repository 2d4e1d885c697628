package ixnelix.media.xiqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import ixnelix.media.xiqu.activity.MainActivity;
import ixnelix.media.xiqu.app.API;
import stubserver.SongServer;

/**
 * Base of the tests and the start: serves a catalog from the song/MV stand-in, points the app's
 * server settings at it, and lets Robolectric's MediaPlayer, the device here, play any address for
 * a minute.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected SongServer server;

    @Before
    public void serveDefaultCatalog() throws IOException {
        serve(SongServer.withDefaultCatalog());
    }

    protected void serve(SongServer songServer) {
        if (server != null) {
            server.stop();
        }
        server = songServer;
        API.SONG_SEARCH = server.url() + SongServer.SONG_SEARCH;
        API.SONG_INFO = server.url() + SongServer.SONG_INFO;
        API.MV_SEARCH = server.url() + SongServer.MV_SEARCH;
        API.MV_INFO = server.url() + SongServer.MV_INFO;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A call in the wrong state errors as on a device, instead of going through.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as answers come in. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's clock run on, for its delayed work. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screen that the last one started, as the intent asked for it. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of tab i: 0 audio, 1 video (once shown). */
    protected static View tab(MainActivity main, int i) {
        return main.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /** Types into the field, which takes the focus (Robolectric's activity keeps its own). */
    protected static void type(EditText field, String text) {
        field.requestFocus();
        shadowOf((Activity) field.getContext()).setCurrentFocus(field);
        field.setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        idle(0);
    }

    /** The texts shown in row i of the list, as its adapter makes it. */
    protected static String rowText(ListView list, int i) {
        StringBuilder line = new StringBuilder();
        texts(list.getAdapter().getView(i, null, list), line);
        return line.toString();
    }

    private static void texts(View view, StringBuilder line) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            line.append(((TextView) view).getText()).append("  ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
