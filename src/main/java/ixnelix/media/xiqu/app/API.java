package ixnelix.media.xiqu.app;

import ixnelix.media.xiqu.http.KalleCustomConfiguration;

public class API {
    public static final String Base = "http://blog.example/s/blog_page.html";
    public  static  long TIMe = 90000;
    public static String cpks = " ";
    public static String kpkS = "";
    public static String hfKS = "";
    public static String GGKS =" ";


    /**
     * Hands the url and callback straight to KalleCustomConfiguration.getKalle.
     */
    public static void getData(String url, KalleCustomConfiguration.ObjectCallback callback) {
        KalleCustomConfiguration.getKalle(url, callback);
    }

}
