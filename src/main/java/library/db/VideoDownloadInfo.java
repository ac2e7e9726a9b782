/*
 * A Serializable value object that mirrors one row of VideoDownloadDao's table field for field.
 * The DAO reads and writes the package-private fields directly, while other code goes through the
 * setters and getters. Being Serializable, a whole record can be put into an Intent or Bundle.
 */
package library.db;

import java.io.Serializable;

/**
 * One downloaded (or downloading) video of one user: where it comes from, its title and cover
 * images, its sizes, the FileDownloader task id, the seconds watched offline and not yet reported,
 * and the plan it was opened from.
 */
public class VideoDownloadInfo implements Serializable {

    /**
     * uid and rid together form the table key. They choose which row insertOrUpdateInfo replaces
     * and which row the update methods change.
     */
    String uid;
    String rid;
    String url;
    String subject;
    String item_cover;
    String cover;
    /**
     * Stored in the time column; updateInfo writes back only this field.
     */
    int time;
    /**
     * file_size and download_size are ints, so they hold at most 2147483647 bytes;
     * updateDownloadInfo writes back only download_size.
     */
    int file_size;
    int download_size;
    int downloadId;
    /**
     * isTrainBase and trainIsTrain are ints, matching their INTEGER columns; the DAO stores and
     * returns them as given.
     */
    int isTrainBase;
    int trainIsTrain;
    String planInfoTitle;
    /**
     * The field names are kept as they stand. The DAO's select and insertOrUpdateInfo use them
     * directly, so a rename must reach both.
     */
    int planInfocurrentTimeSecond;
    int planInfomaxTimeMinute;
    int noticeType;

    /**
     * The setters change only this object; nothing reaches the database until insertOrUpdateInfo,
     * updateInfo or updateDownloadInfo is called with it.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getItem_cover() {
        return item_cover;
    }

    public void setItem_cover(String item_cover) {
        this.item_cover = item_cover;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getFile_size() {
        return file_size;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public int getDownload_size() {
        return download_size;
    }

    public void setDownload_size(int download_size) {
        this.download_size = download_size;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public int getIsTrainBase() {
        return isTrainBase;
    }

    public void setIsTrainBase(int isTrainBase) {
        this.isTrainBase = isTrainBase;
    }

    public int getTrainIsTrain() {
        return trainIsTrain;
    }

    public void setTrainIsTrain(int trainIsTrain) {
        this.trainIsTrain = trainIsTrain;
    }

    public String getPlanInfoTitle() {
        return planInfoTitle;
    }

    public void setPlanInfoTitle(String planInfoTitle) {
        this.planInfoTitle = planInfoTitle;
    }

    public int getPlanInfocurrentTimeSecond() {
        return planInfocurrentTimeSecond;
    }

    public void setPlanInfocurrentTimeSecond(int planInfocurrentTimeSecond) {
        this.planInfocurrentTimeSecond = planInfocurrentTimeSecond;
    }

    public int getPlanInfomaxTimeMinute() {
        return planInfomaxTimeMinute;
    }

    public void setPlanInfomaxTimeMinute(int planInfomaxTimeMinute) {
        this.planInfomaxTimeMinute = planInfomaxTimeMinute;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
}
