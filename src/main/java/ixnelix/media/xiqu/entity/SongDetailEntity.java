package ixnelix.media.xiqu.entity;

/**
 * Answer of the song info call: where the song plays from and how long it is.
 */
public class SongDetailEntity {
    private String url;
    private int timeLength;

    public String getUrl() {
        return url;
    }

    public int getTimeLength() {
        return timeLength;
    }
}
