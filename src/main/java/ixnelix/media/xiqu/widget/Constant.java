package ixnelix.media.xiqu.widget;

/**
 * Values shared between screens.
 */
public class Constant {
    /**
     * Row of the video search result that the detail screen plays.
     */
    public static int POS = 0;
}
