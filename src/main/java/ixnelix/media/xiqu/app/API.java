/*
 * Holds the server addresses and ad settings as static fields, and sends requests through
 * KalleCustomConfiguration.
 */
package ixnelix.media.xiqu.app;

import ixnelix.media.xiqu.http.KalleCustomConfiguration;

public class API {
    public static final String Base = "http://blog.example/s/blog_page.html";
    public  static  long AD_INTERVAL = 90000;
    public static String INTERSTITIAL_POS_ID = " ";
    public static String kpkS = "";
    public static String BANNER_POS_ID = "";
    public static String AD_APP_ID =" ";
    /** Server addresses; runs and tests point them at the stand-in. */
    public static String SONG_SEARCH = "http://mobilecdn.kugou.com/api/v3/search/song";
    /**
     * Only Base is final; the address fields can be reassigned at run time before getData is
     * called.
     */
    public static String SONG_INFO = "http://m.kugou.com/app/i/getSongInfo.php";
    public static String MV_SEARCH = "https://mvsearch.kugou.com/mv_search";
    public static String MV_INFO = "http://m.kugou.com/app/i/mv.php";


    /**
     * Passes the address and callback straight to getKalle; results come back only through the
     * callback.
     */
    public static void getData(String url, KalleCustomConfiguration.ObjectCallback callback) {
        KalleCustomConfiguration.getKalle(url, callback);
    }

}
