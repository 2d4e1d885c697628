/*
 * Holds a parsed search response as plain Serializable beans: an outer object with status and
 * error code, a Data record for the page, and one Lists record per hit. The fragment turns the
 * response body into this shape with GsonImpl.toObject, acts only when status is 1, then reads
 * data.lists for its ListView and data.total into a counter. Every class here implements
 * Serializable because the whole parsed object is later put into an Intent bundle under "xiqu" for
 * the detail screen. There is no logic beyond getters and setters, so values are exactly what the
 * parser or a caller stored.
 */
package ixnelix.media.xiqu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it. Any new field type must also be Serializable, or
 * writing this object into the bundle fails at run time with NotSerializableException.
 */
public class ShiPinListEntity implements Serializable{

    /**
     * Stays null if nothing set it; once status is 1 the fragment calls getData().getLists()
     * without a null check.
     */
    private Data data;
    /**
     * Like every int field in these classes, it reads 0 when no value was stored.
     */
    private int error_code;
    /**
     * The fragment checks this same value through org.json before using the object, and only the
     * value 1 leads it to show the lists; an unset field reads 0.
     */
    private int status;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getError_code() {
        return error_code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Declares no members, so an instance carries no data; as a non-static inner class it can only
     * be created together with an enclosing ShiPinListEntity.
     */
    public class Aggregation implements Serializable{

    }

    /**
     * One search hit. The fragment gives the list of these to ShipinAdapter and sends the tapped
     * index through Constant.POS, so the index is only meaningful against this same list. As a
     * non-static inner class, serializing one also serializes its enclosing ShiPinListEntity
     * through the hidden outer reference.
     */
    public class Lists implements Serializable{

        /**
         * Flag-like fields such as this are plain int, not boolean, so they hold whatever number
         * was stored; nothing here limits them to 0 or 1.
         */
        private int Isshort;
        private int IsOfficial;
        /**
         * Scid, FileSize and MvID are long while the other numeric fields are int; a value above
         * 2147483647 fits only in the long ones, so widen an int field rather than narrow these.
         */
        private long Scid;
        private String FileHash;
        private String FileName;
        private int Duration;
        private long FileSize;
        private int Bitrate;
        private String MvHash;
        private String AudioID;
        private String AlbumID;
        private int MvType;
        private String SingerName;
        private String MixSongID;
        private int MvHot;
        private int MvTrac;
        private long MvID;
        private String MvHashMark;
        private int IsUgc;
        private int Privilege;
        private int AudioCdn;
        private String Pic;
        private String MvName;
        private String ExtName;
        /**
         * Kept as a String; nothing in this class parses or checks it as a date.
         */
        private String PublishDate;
        private String OstAuxiliary;
        private String Username;
        private int PublishAge;
        private int Userid;
        private String Description;
        private int HistoryHeat;
        private String Auxiliary;
        private String Remark;
        private int IsNew;

        public void setIsshort(int Isshort) {
            this.Isshort = Isshort;
        }

        public int getIsshort() {
            return Isshort;
        }

        public void setIsOfficial(int IsOfficial) {
            this.IsOfficial = IsOfficial;
        }

        public int getIsOfficial() {
            return IsOfficial;
        }

        public void setScid(long Scid) {
            this.Scid = Scid;
        }

        public long getScid() {
            return Scid;
        }

        public void setFileHash(String FileHash) {
            this.FileHash = FileHash;
        }

        public String getFileHash() {
            return FileHash;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public String getFileName() {
            return FileName;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public int getDuration() {
            return Duration;
        }

        public void setFileSize(long FileSize) {
            this.FileSize = FileSize;
        }

        public long getFileSize() {
            return FileSize;
        }

        public void setBitrate(int Bitrate) {
            this.Bitrate = Bitrate;
        }

        public int getBitrate() {
            return Bitrate;
        }

        public void setMvHash(String MvHash) {
            this.MvHash = MvHash;
        }

        public String getMvHash() {
            return MvHash;
        }

        public void setAudioID(String AudioID) {
            this.AudioID = AudioID;
        }

        public String getAudioID() {
            return AudioID;
        }

        public void setAlbumID(String AlbumID) {
            this.AlbumID = AlbumID;
        }

        public String getAlbumID() {
            return AlbumID;
        }

        public void setMvType(int MvType) {
            this.MvType = MvType;
        }

        public int getMvType() {
            return MvType;
        }

        public void setSingerName(String SingerName) {
            this.SingerName = SingerName;
        }

        public String getSingerName() {
            return SingerName;
        }

        public void setMixSongID(String MixSongID) {
            this.MixSongID = MixSongID;
        }

        public String getMixSongID() {
            return MixSongID;
        }

        public void setMvHot(int MvHot) {
            this.MvHot = MvHot;
        }

        public int getMvHot() {
            return MvHot;
        }

        public void setMvTrac(int MvTrac) {
            this.MvTrac = MvTrac;
        }

        public int getMvTrac() {
            return MvTrac;
        }

        public void setMvID(long MvID) {
            this.MvID = MvID;
        }

        public long getMvID() {
            return MvID;
        }

        public void setMvHashMark(String MvHashMark) {
            this.MvHashMark = MvHashMark;
        }

        public String getMvHashMark() {
            return MvHashMark;
        }

        public void setIsUgc(int IsUgc) {
            this.IsUgc = IsUgc;
        }

        public int getIsUgc() {
            return IsUgc;
        }

        public void setPrivilege(int Privilege) {
            this.Privilege = Privilege;
        }

        public int getPrivilege() {
            return Privilege;
        }

        public void setAudioCdn(int AudioCdn) {
            this.AudioCdn = AudioCdn;
        }

        public int getAudioCdn() {
            return AudioCdn;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public String getPic() {
            return Pic;
        }

        public void setMvName(String MvName) {
            this.MvName = MvName;
        }

        public String getMvName() {
            return MvName;
        }

        public void setExtName(String ExtName) {
            this.ExtName = ExtName;
        }

        public String getExtName() {
            return ExtName;
        }

        public void setPublishDate(String PublishDate) {
            this.PublishDate = PublishDate;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setOstAuxiliary(String OstAuxiliary) {
            this.OstAuxiliary = OstAuxiliary;
        }

        public String getOstAuxiliary() {
            return OstAuxiliary;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        public String getUsername() {
            return Username;
        }

        public void setPublishAge(int PublishAge) {
            this.PublishAge = PublishAge;
        }

        public int getPublishAge() {
            return PublishAge;
        }

        public void setUserid(int Userid) {
            this.Userid = Userid;
        }

        public int getUserid() {
            return Userid;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return Description;
        }

        public void setHistoryHeat(int HistoryHeat) {
            this.HistoryHeat = HistoryHeat;
        }

        public int getHistoryHeat() {
            return HistoryHeat;
        }

        public void setAuxiliary(String Auxiliary) {
            this.Auxiliary = Auxiliary;
        }

        public String getAuxiliary() {
            return Auxiliary;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getRemark() {
            return Remark;
        }

        public void setIsNew(int IsNew) {
            this.IsNew = IsNew;
        }

        public int getIsNew() {
            return IsNew;
        }
    }

    /**
     * Non-static inner class like Lists; the fragment reads lists and total from it right after
     * parsing.
     */
    public class Data implements Serializable{

        private int page;
        /**
         * Copied by the fragment into its size field after each successful search; it is stored
         * separately from lists, so nothing here keeps it equal to lists.size().
         */
        private int total;
        /**
         * Points to an Aggregation, which has no fields, so it only records whether an object was
         * present.
         */
        private Aggregation aggregation;
        private int correctiontype;
        /**
         * Filled from the response, not from the pagesize parameter the fragment sends; nothing
         * here checks that the two agree.
         */
        private int pagesize;
        private String correctiontip;
        private int correctionforce;
        /**
         * Null when unset; the fragment passes it straight to ShipinAdapter.
         */
        private List<Lists> lists;

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

        public void setAggregation(Aggregation aggregation) {
            this.aggregation = aggregation;
        }

        public Aggregation getAggregation() {
            return aggregation;
        }

        public void setCorrectiontype(int correctiontype) {
            this.correctiontype = correctiontype;
        }

        public int getCorrectiontype() {
            return correctiontype;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setCorrectiontip(String correctiontip) {
            this.correctiontip = correctiontip;
        }

        public String getCorrectiontip() {
            return correctiontip;
        }

        public void setCorrectionforce(int correctionforce) {
            this.correctionforce = correctionforce;
        }

        public int getCorrectionforce() {
            return correctionforce;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * getLists.
         */
        public void setLists(List<Lists> lists) {
            this.lists = lists;
        }

        /**
         * Returns the stored list itself; the fragment keeps this same reference in its lists
         * field and in the adapter.
         */
        public List<Lists> getLists() {
            return lists;
        }

    }
}
