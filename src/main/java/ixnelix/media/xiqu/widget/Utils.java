package ixnelix.media.xiqu.widget;

import android.widget.EditText;
import android.widget.ImageView;

import java.util.Locale;

public class Utils {

    /**
     * Empties the search field; the remove button beside it stays as it is.
     */
    public static void clearEditText(EditText editText, ImageView btnRemove) {
        editText.setText("");
    }

    /**
     * Milliseconds as "mm:ss", e.g. 215000 gives "03:35".
     */
    public static String msToM(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
