/*
 * Holds the two cover image addresses that Gson reads from the JSON keys default and origin. Both
 * start as empty strings, so a missing key leaves that default in place. equals, hashCode and
 * toString cover both fields and accept null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Cover {
    @SerializedName("default")
    public String defaultUrl;
    @SerializedName("origin")
    public String originUrl;

    public Cover() {
        String empty = "";
        this.defaultUrl = empty;
        this.originUrl = empty;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Cover)) {
                return false;
            }
            Cover cover = (Cover) obj;
            if (!Intrinsics.areEqual(this.defaultUrl, cover.defaultUrl) || !Intrinsics.areEqual(this.originUrl, cover.originUrl)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String defaultUrl = this.defaultUrl;
        int i = 0;
        // The hash is defaultUrl's hash times 31 plus originUrl's hash, with null counting as 0.
        // If defaultUrl is null, the result is simply originUrl's hash.
        int defaultUrlHash = (defaultUrl != null ? defaultUrl.hashCode() : 0) * 31;
        String originUrl = this.originUrl;
        if (originUrl != null) {
            i = originUrl.hashCode();
        }
        return defaultUrlHash + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Cover(default=");
        builder.append(this.defaultUrl);
        builder.append(", origin=");
        builder.append(this.originUrl);
        builder.append(")");
        return builder.toString();
    }
}
