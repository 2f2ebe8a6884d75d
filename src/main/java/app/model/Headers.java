/*
 * Carries the user-agent, referer and cookie values that Gson reads from those JSON keys. There is
 * no explicit constructor, so all three fields start null and stay null for any key the JSON
 * leaves out. equals, hashCode and toString are written to handle those nulls.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Headers {
    @SerializedName("user-agent")
    public String userAgent;
    @SerializedName("referer")
    public String referer;
    @SerializedName("cookie")
    public String cookie;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Headers)) {
                return false;
            }
            Headers headers = (Headers) obj;
            // Two new Headers objects with every field null are equal, because areEqual treats two
            // nulls as equal.
            if (!Intrinsics.areEqual(this.userAgent, headers.userAgent) || !Intrinsics.areEqual(this.referer, headers.referer) || !Intrinsics.areEqual(this.cookie, headers.cookie)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String userAgent = this.userAgent;
        int i = 0;
        // The result is (userAgentHash * 31 + refererHash) * 31 + cookieHash, with each null
        // counting as 0. A Headers with every field null therefore hashes to 0.
        int userAgentHash = (userAgent != null ? userAgent.hashCode() : 0) * 31;
        String referer = this.referer;
        int refererHash = (userAgentHash + (referer != null ? referer.hashCode() : 0)) * 31;
        String cookie = this.cookie;
        if (cookie != null) {
            i = cookie.hashCode();
        }
        return refererHash + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Headers(userAgent=");
        builder.append(this.userAgent);
        builder.append(", referer=");
        builder.append(this.referer);
        builder.append(", cookie=");
        builder.append(this.cookie);
        builder.append(")");
        return builder.toString();
    }
}
