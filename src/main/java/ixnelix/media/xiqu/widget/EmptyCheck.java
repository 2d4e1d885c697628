package ixnelix.media.xiqu.widget;

public class EmptyCheck {

    /**
     * True for null, "" and blanks only.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
