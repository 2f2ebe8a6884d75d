/*
 * Holds a video's height, width, duration and ratio as Gson reads them from the matching JSON
 * keys. The three numbers start at Integer 0 and ratio starts as an empty string, so missing keys
 * keep those defaults. equals and hashCode use all four fields in declaration order with
 * null-aware comparison.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDetail {
    /**
     * The size and duration fields are typed Number, so the Integer 0 default and a Long 0 compare
     * as different.
     */
    @SerializedName("height")
    public Number height;
    @SerializedName("width")
    public Number width;
    @SerializedName("duration")
    public Number duration;
    @SerializedName("ratio")
    public String ratio;

    public VideoDetail() {
        Integer zero = 0;
        this.height = zero;
        this.width = zero;
        this.duration = zero;
        this.ratio = "";
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof VideoDetail)) {
                return false;
            }
            VideoDetail videoDetail = (VideoDetail) obj;
            if (!Intrinsics.areEqual(this.height, videoDetail.height) || !Intrinsics.areEqual(this.width, videoDetail.width) || !Intrinsics.areEqual(this.duration, videoDetail.duration) || !Intrinsics.areEqual(this.ratio, videoDetail.ratio)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Number height = this.height;
        int i = 0;
        // The hash is ((heightHash * 31 + widthHash) * 31 + durationHash) * 31 + ratioHash, with
        // each field's hash taken as 0 when it is null.
        int heightHash = (height != null ? height.hashCode() : 0) * 31;
        Number width = this.width;
        int widthHash = (heightHash + (width != null ? width.hashCode() : 0)) * 31;
        Number duration = this.duration;
        int durationHash = (widthHash + (duration != null ? duration.hashCode() : 0)) * 31;
        String ratio = this.ratio;
        if (ratio != null) {
            i = ratio.hashCode();
        }
        return durationHash + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("VideoDetail(height=");
        builder.append(this.height);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", ratio=");
        builder.append(this.ratio);
        builder.append(")");
        return builder.toString();
    }
}
