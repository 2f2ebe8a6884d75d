/*
 * Holds one video record as Gson maps it from JSON keys to public fields, with nested author,
 * music, video-detail and cover objects. equals and hashCode cover all seventeen fields in the
 * same order, so two records compare equal exactly when every field matches. toString prints only
 * the id, the text and the two video URLs.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 视频信息的数据模型
 */
public final class VideoInfo {

    @SerializedName("id")
    public String videoId;

    @SerializedName("text")
    public String text;

    /**
     * Numeric JSON values are kept as Number, and readers call longValue(), so a fractional value
     * is truncated toward zero; for example, 12.9 becomes 12.
     */
    @SerializedName("createTime")
    public Number createTime;

    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * The page URL of the video, passed on as the link or url intent extra when a download screen
     * or web view is opened.
     */
    @SerializedName("webVideoUrl")
    public String webVideoUrl;

    @SerializedName("videoUrl")
    public String videoUrl;

    @SerializedName("videoUrlNoWaterMark")
    public String videoUrlNoWaterMark;

    @SerializedName("diggCount")
    public Number diggCount;

    @SerializedName("shareCount")
    public Number shareCount;

    @SerializedName("playCount")
    public Number playCount;

    @SerializedName("commentCount")
    public Number commentCount;

    @SerializedName("downloaded")
    public Boolean downloaded;

    @SerializedName("authorMeta")
    public Author authorMeta;

    @SerializedName("musicMeta")
    public MusicInfo musicMeta;

    @SerializedName("videoMeta")
    public VideoDetail videoMeta;

    @SerializedName("hashtags")
    public List<Object> hashtags;

    @SerializedName("covers")
    public Cover covers;

    @Override
    public boolean equals(final Object other) {
        // Fields are compared with Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals. For the Number fields that depends on the runtime class, so an
        // Integer 5 and a Long 5 do not match.
        return this == other || (other instanceof VideoInfo &&
                Intrinsics.areEqual(videoId, ((VideoInfo) other).videoId)
                && Intrinsics.areEqual(text, ((VideoInfo) other).text)
                &&  Intrinsics.areEqual(createTime, ((VideoInfo) other).createTime)
                && Intrinsics.areEqual(imageUrl, ((VideoInfo) other).imageUrl)
                && Intrinsics.areEqual(webVideoUrl, ((VideoInfo) other).webVideoUrl)
                && Intrinsics.areEqual(videoUrl, ((VideoInfo) other).videoUrl)
                && Intrinsics.areEqual(videoUrlNoWaterMark, ((VideoInfo) other).videoUrlNoWaterMark)
                && Intrinsics.areEqual(diggCount, ((VideoInfo) other).diggCount)
                && Intrinsics.areEqual(shareCount, ((VideoInfo) other).shareCount)
                && Intrinsics.areEqual(playCount, ((VideoInfo) other).playCount)
                && Intrinsics.areEqual(commentCount, ((VideoInfo) other).commentCount)
                && Intrinsics.areEqual(downloaded, ((VideoInfo) other).downloaded)
                && Intrinsics.areEqual(authorMeta, ((VideoInfo) other).authorMeta)
                && Intrinsics.areEqual(musicMeta, ((VideoInfo) other).musicMeta)
                && Intrinsics.areEqual(videoMeta, ((VideoInfo) other).videoMeta)
                && Intrinsics.areEqual(hashtags, ((VideoInfo) other).hashtags)
                && Intrinsics.areEqual(covers, ((VideoInfo) other).covers)
        );
    }

    @Override
    public int hashCode() {
        // Folds each field in as result = 31 * result + hash, with null counting as 0, in the same
        // field order as equals; for example, a videoId hashing to 7 followed by a null text gives
        // 31 * 7 + 0 = 217 after the second step.
        var result = videoId != null ? videoId.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (webVideoUrl != null ? webVideoUrl.hashCode() : 0);
        result = 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
        result = 31 * result + (videoUrlNoWaterMark != null ? videoUrlNoWaterMark.hashCode() : 0);
        result = 31 * result + (diggCount != null ? diggCount.hashCode() : 0);
        result = 31 * result + (shareCount != null ? shareCount.hashCode() : 0);
        result = 31 * result + (playCount != null ? playCount.hashCode() : 0);
        result = 31 * result + (commentCount != null ? commentCount.hashCode() : 0);
        result = 31 * result + (downloaded != null ? downloaded.hashCode() : 0);
        result = 31 * result + (authorMeta != null ? authorMeta.hashCode() : 0);
        result = 31 * result + (musicMeta != null ? musicMeta.hashCode() : 0);
        result = 31 * result + (videoMeta != null ? videoMeta.hashCode() : 0);
        result = 31 * result + (hashtags != null ? hashtags.hashCode() : 0);
        result = 31 * result + (covers != null ? covers.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Counts, author, music and cover data are left out, so two unequal records can print the
        // same string.
        return "id: "           + videoId
                + ", text: "          + text
                + ", video: "   + videoUrl
                + ", videoNoMark: "   + videoUrlNoWaterMark;
    }
}
