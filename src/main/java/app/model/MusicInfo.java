/*
 * Describes one music track as Gson reads it from JSON. The keys musicName, musicAuthor and
 * musicOriginal map onto title, authorName and original. The constructor seeds every field with a
 * non-null default (empty strings, false and Integer 0), so keys missing from the JSON keep those
 * defaults. equals and hashCode both use all eight fields in the same order, so equal objects get
 * equal hashes.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MusicInfo {
    @SerializedName("musicId")
    public String musicId;
    @SerializedName("musicName")
    public String title;
    @SerializedName("musicAuthor")
    public String authorName;
    @SerializedName("coverThumb")
    public String coverThumb;
    @SerializedName("cover")
    public String cover;
    @SerializedName("coverLarge")
    public String coverLarge;
    @SerializedName("musicOriginal")
    public Boolean original;
    /**
     * duration is a Number, and equality follows the boxed type, so the default Integer 0 and a
     * Long 0 are not equal.
     */
    @SerializedName("duration")
    public Number duration;

    public MusicInfo() {
        Boolean falseValue = Boolean.FALSE;
        Integer zero = 0;
        this.musicId = "";
        this.title = "";
        this.authorName = "";
        this.coverThumb = "";
        this.cover = "";
        this.coverLarge = "";
        this.original = falseValue;
        this.duration = zero;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MusicInfo)) {
                return false;
            }
            MusicInfo musicInfo = (MusicInfo) obj;
            if (!Intrinsics.areEqual(this.musicId, musicInfo.musicId) || !Intrinsics.areEqual(this.title, musicInfo.title) || !Intrinsics.areEqual(this.authorName, musicInfo.authorName) || !Intrinsics.areEqual(this.coverThumb, musicInfo.coverThumb) || !Intrinsics.areEqual(this.cover, musicInfo.cover) || !Intrinsics.areEqual(this.coverLarge, musicInfo.coverLarge) || !Intrinsics.areEqual(this.original, musicInfo.original) || !Intrinsics.areEqual(this.duration, musicInfo.duration)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String musicId = this.musicId;
        int i = 0;
        // The fields are folded as h = (h + fieldHash) * 31 in declaration order, with null
        // counting as 0. duration is added last without a multiply, so if every other field is
        // null the result is duration.hashCode().
        int musicIdHash = (musicId != null ? musicId.hashCode() : 0) * 31;
        String title = this.title;
        int titleHash = (musicIdHash + (title != null ? title.hashCode() : 0)) * 31;
        String authorName = this.authorName;
        int authorNameHash = (titleHash + (authorName != null ? authorName.hashCode() : 0)) * 31;
        String coverThumb = this.coverThumb;
        int coverThumbHash = (authorNameHash + (coverThumb != null ? coverThumb.hashCode() : 0)) * 31;
        String cover = this.cover;
        int coverHash = (coverThumbHash + (cover != null ? cover.hashCode() : 0)) * 31;
        String coverLarge = this.coverLarge;
        int coverLargeHash = (coverHash + (coverLarge != null ? coverLarge.hashCode() : 0)) * 31;
        Boolean original = this.original;
        int originalHash = (coverLargeHash + (original != null ? original.hashCode() : 0)) * 31;
        Number duration = this.duration;
        if (duration != null) {
            i = duration.hashCode();
        }
        return originalHash + i;
    }

    @Override
    public String toString() {
        // The labels are not all the JSON keys or field names: musicId prints as id and cover
        // prints as coverMedium.
        StringBuilder builder = new StringBuilder("MusicInfo(id=");
        builder.append(this.musicId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", authorName=");
        builder.append(this.authorName);
        builder.append(", coverThumb=");
        builder.append(this.coverThumb);
        builder.append(", coverMedium=");
        builder.append(this.cover);
        builder.append(", coverLarge=");
        builder.append(this.coverLarge);
        builder.append(", original=");
        builder.append(this.original);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(")");
        return builder.toString();
    }
}
