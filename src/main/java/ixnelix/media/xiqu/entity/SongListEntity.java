/*
 * Gson target for the song search body: data holds total and info, the rows that SearchSong lists
 * and plays from. Field names must match the JSON keys, so renaming one, such as album_name, stops
 * it from being filled.
 */
package ixnelix.media.xiqu.entity;

import java.util.List;

/**
 * Result of the song search: one page of songs and the total for the keyword.
 */
public class SongListEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Songs for the keyword across all pages.
         */
        private int total;
        private List<InfoBean> info;

        public int getTotal() {
            return total;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {
            /**
             * Sent as the hash parameter of the song info call when this row is tapped.
             */
            private String hash;
            private String songname;
            private String singername;
            private String album_name;
            private int ownercount;

            public String getHash() {
                return hash;
            }

            public String getSongname() {
                return songname;
            }

            public String getSingername() {
                return singername;
            }

            public String getAlbum_name() {
                return album_name;
            }

            public int getOwnercount() {
                return ownercount;
            }
        }
    }
}
