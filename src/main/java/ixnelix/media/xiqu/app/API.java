package ixnelix.media.xiqu.app;

import ixnelix.media.xiqu.http.KalleCustomConfiguration;

public class API {
    public static final String Base = "http://blog.example/s/blog_page.html";
    public  static  long TIMe = 90000;
    public static String cpks = " ";
    public static String kpkS = "";
    public static String hfKS = "";
    public static String GGKS =" ";
    /** Server addresses; runs and tests point them at the stand-in. */
    public static String SONG_SEARCH = "http://mobilecdn.kugou.com/api/v3/search/song";
    public static String SONG_INFO = "http://m.kugou.com/app/i/getSongInfo.php";
    public static String MV_SEARCH = "https://mvsearch.kugou.com/mv_search";
    public static String MV_INFO = "http://m.kugou.com/app/i/mv.php";


    /**
     * Hands the url and callback straight to KalleCustomConfiguration.getKalle.
     */
    public static void getData(String url, KalleCustomConfiguration.ObjectCallback callback) {
        KalleCustomConfiguration.getKalle(url, callback);
    }

}
