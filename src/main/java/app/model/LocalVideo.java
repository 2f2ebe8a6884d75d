/*
 * Value object for one stored video, built from a query row by LocalVideoQuery and compared field
 * by field. The constructor rejects a null url. saveTime is a primitive long, while createTime,
 * duration and isMark are boxed so a NULL column can stay null. equals, hashCode and toString use
 * all eleven fields, so two rows with identical values give equal objects with equal hashes.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LocalVideo {
    public String url;
    public String filePath;
    public String providerUrl;
    public String videoCover;
    public String description;
    public String avatar;
    public String userName;
    /**
     * saveTime is primitive, so it has no null state; equals compares it with != instead of
     * areEqual.
     */
    public long saveTime;
    /**
     * createTime, duration and isMark are boxed so that a NULL column stays null instead of
     * becoming 0 or false.
     */
    public Long createTime;
    public Long duration;
    public Boolean isMark;

    public LocalVideo(String url, String filePath, String providerUrl, String videoCover, String description, String avatar, String userName, long saveTime, Long createTime, Long duration, Boolean isMark) {
        // Only url is checked for null; the other arguments are stored exactly as given.
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.filePath = filePath;
        this.providerUrl = providerUrl;
        this.videoCover = videoCover;
        this.description = description;
        this.avatar = avatar;
        this.userName = userName;
        this.saveTime = saveTime;
        this.createTime = createTime;
        this.duration = duration;
        this.isMark = isMark;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LocalVideo)) {
                return false;
            }
            LocalVideo localVideo = (LocalVideo) obj;
            // saveTime is compared as a raw long. Every other field goes through the null-aware
            // areEqual, so a null createTime matches only another null createTime.
            if (!Intrinsics.areEqual(this.url, localVideo.url) || !Intrinsics.areEqual(this.filePath, localVideo.filePath) || !Intrinsics.areEqual(this.providerUrl, localVideo.providerUrl) || !Intrinsics.areEqual(this.videoCover, localVideo.videoCover) || !Intrinsics.areEqual(this.description, localVideo.description) || !Intrinsics.areEqual(this.avatar, localVideo.avatar) || !Intrinsics.areEqual(this.userName, localVideo.userName) || this.saveTime != localVideo.saveTime || !Intrinsics.areEqual(this.createTime, localVideo.createTime) || !Intrinsics.areEqual(this.duration, localVideo.duration) || !Intrinsics.areEqual(this.isMark, localVideo.isMark)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String url = this.url;
        int i = 0;
        int urlHash = (url != null ? url.hashCode() : 0) * 31;
        String filePath = this.filePath;
        int filePathHash = (urlHash + (filePath != null ? filePath.hashCode() : 0)) * 31;
        String providerUrl = this.providerUrl;
        int providerUrlHash = (filePathHash + (providerUrl != null ? providerUrl.hashCode() : 0)) * 31;
        String videoCover = this.videoCover;
        int videoCoverHash = (providerUrlHash + (videoCover != null ? videoCover.hashCode() : 0)) * 31;
        String description = this.description;
        int descriptionHash = (videoCoverHash + (description != null ? description.hashCode() : 0)) * 31;
        String avatar = this.avatar;
        int avatarHash = (descriptionHash + (avatar != null ? avatar.hashCode() : 0)) * 31;
        String userName = this.userName;
        // saveTime joins the fold through Long.hashCode, which XORs its high and low 32 bits; for
        // example, saveTime 1 contributes 1. The fold then continues with createTime, duration and
        // isMark, each counting as 0 when null.
        int saveTimeHash = (((avatarHash + (userName != null ? userName.hashCode() : 0)) * 31) + Long.hashCode(this.saveTime)) * 31;
        Long createTime = this.createTime;
        int createTimeHash = (saveTimeHash + (createTime != null ? createTime.hashCode() : 0)) * 31;
        Long duration = this.duration;
        int durationHash = (createTimeHash + (duration != null ? duration.hashCode() : 0)) * 31;
        Boolean isMark = this.isMark;
        if (isMark != null) {
            i = isMark.hashCode();
        }
        return durationHash + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LocalVideo(url=");
        builder.append(this.url);
        builder.append(", filePath=");
        builder.append(this.filePath);
        builder.append(", providerUrl=");
        builder.append(this.providerUrl);
        builder.append(", videoCover=");
        builder.append(this.videoCover);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", avatar=");
        builder.append(this.avatar);
        builder.append(", userName=");
        builder.append(this.userName);
        builder.append(", saveTime=");
        builder.append(this.saveTime);
        builder.append(", createTime=");
        builder.append(this.createTime);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", isMark=");
        builder.append(this.isMark);
        builder.append(")");
        return builder.toString();
    }
}
