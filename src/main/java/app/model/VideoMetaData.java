/*
 * Pairs a Headers object with one VideoInfo under the JSON keys headers and collectors, with
 * value-style equality and hashing over both fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 *
 * 视频信息元数据，包括请求头和
 * {@link VideoInfo}对应的视频信息内容
 */
public final class VideoMetaData {

    @SerializedName("headers")
    public Headers headers;

    @SerializedName("collectors")
    public VideoInfo collectors;

    @Override
    public boolean equals(final Object other) {
        return this == other || (other instanceof VideoMetaData
                    && Intrinsics.areEqual(headers, ((VideoMetaData) other).headers)
                    && Intrinsics.areEqual(collectors, ((VideoMetaData) other).collectors)
        );
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier scheme as VideoInfo, with null as 0; the collectors term
        // calls VideoInfo.hashCode, so it covers every video field.
        int result = headers != null ? headers.hashCode() : 0;
        result = 31 * result + (collectors != null ? collectors.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoMetaData(headers=" + headers
                + ", collectors=" + collectors + ")";
    }
}
