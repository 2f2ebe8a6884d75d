/*
 * Holds one account profile as Gson fills it from JSON, with each field's key given by its
 * SerializedName. The constructor gives every field a non-null default: empty strings, Integer 0
 * for the counts and false for the flags. A key missing from the JSON therefore keeps its default.
 * equals, hashCode and toString all accept null fields. equals and hashCode use all thirteen
 * fields in declaration order, so objects that are equal also have equal hashes.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Author {
    @SerializedName("id")
    public String userId;
    @SerializedName("secUid")
    public String privateId;
    @SerializedName("name")
    public String accountName;
    @SerializedName("nickName")
    public String niceName;
    /**
     * The counts are typed Number, and equality uses Number.equals. An Integer 0 and a Long 0
     * therefore count as different values, even though the amount is the same.
     */
    @SerializedName("following")
    public Number following;
    @SerializedName("fans")
    public Number fans;
    @SerializedName("heart")
    public Number heart;
    @SerializedName("video")
    public Number video;
    @SerializedName("digg")
    public Number digg;
    /**
     * The JSON key is private, which is a Java keyword, so the field is named isPrivate.
     */
    @SerializedName("private")
    public Boolean isPrivate;
    @SerializedName("verified")
    public Boolean verified;
    @SerializedName("signature")
    public String signature;
    @SerializedName("avatar")
    public String avatar;

    public Author() {
        // The five counts share one boxed Integer 0 and the two flags share Boolean.FALSE. Setting
        // one field replaces only its own reference, so no other field changes with it.
        Integer zero = 0;
        Boolean falseValue = Boolean.FALSE;
        this.userId = "";
        this.privateId = "";
        this.accountName = "";
        this.niceName = "";
        this.following = zero;
        this.fans = zero;
        this.heart = zero;
        this.video = zero;
        this.digg = zero;
        this.isPrivate = falseValue;
        this.verified = falseValue;
        this.signature = "";
        this.avatar = "";
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance returns true at once. Otherwise the other object must be an Author and
        // all thirteen fields must match under the null-aware Intrinsics.areEqual, where two nulls
        // count as equal.
        if (this != obj) {
            if (!(obj instanceof Author)) {
                return false;
            }
            Author author = (Author) obj;
            if (!Intrinsics.areEqual(this.userId, author.userId) || !Intrinsics.areEqual(this.privateId, author.privateId) || !Intrinsics.areEqual(this.accountName, author.accountName) || !Intrinsics.areEqual(this.niceName, author.niceName) || !Intrinsics.areEqual(this.following, author.following) || !Intrinsics.areEqual(this.fans, author.fans) || !Intrinsics.areEqual(this.heart, author.heart) || !Intrinsics.areEqual(this.video, author.video) || !Intrinsics.areEqual(this.digg, author.digg) || !Intrinsics.areEqual(this.isPrivate, author.isPrivate) || !Intrinsics.areEqual(this.verified, author.verified) || !Intrinsics.areEqual(this.signature, author.signature) || !Intrinsics.areEqual(this.avatar, author.avatar)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String userId = this.userId;
        int i = 0;
        // The fields are folded in declaration order as h = (h + fieldHash) * 31, with null
        // counting as 0. The last field, avatar, is added without a final multiply. For example,
        // if every field except avatar is null, the result is just avatar.hashCode().
        int userIdHash = (userId != null ? userId.hashCode() : 0) * 31;
        String privateId = this.privateId;
        int privateIdHash = (userIdHash + (privateId != null ? privateId.hashCode() : 0)) * 31;
        String accountName = this.accountName;
        int accountNameHash = (privateIdHash + (accountName != null ? accountName.hashCode() : 0)) * 31;
        String niceName = this.niceName;
        int niceNameHash = (accountNameHash + (niceName != null ? niceName.hashCode() : 0)) * 31;
        Number following = this.following;
        int followingHash = (niceNameHash + (following != null ? following.hashCode() : 0)) * 31;
        Number fans = this.fans;
        int fansHash = (followingHash + (fans != null ? fans.hashCode() : 0)) * 31;
        Number heart = this.heart;
        int heartHash = (fansHash + (heart != null ? heart.hashCode() : 0)) * 31;
        Number video = this.video;
        int videoHash = (heartHash + (video != null ? video.hashCode() : 0)) * 31;
        Number digg = this.digg;
        int diggHash = (videoHash + (digg != null ? digg.hashCode() : 0)) * 31;
        Boolean isPrivate = this.isPrivate;
        int isPrivateHash = (diggHash + (isPrivate != null ? isPrivate.hashCode() : 0)) * 31;
        Boolean verified = this.verified;
        int verifiedHash = (isPrivateHash + (verified != null ? verified.hashCode() : 0)) * 31;
        String signature = this.signature;
        int signatureHash = (verifiedHash + (signature != null ? signature.hashCode() : 0)) * 31;
        String avatar = this.avatar;
        if (avatar != null) {
            i = avatar.hashCode();
        }
        return signatureHash + i;
    }

    @Override
    public String toString() {
        // The first three labels use the JSON keys rather than the field names, so userId prints
        // as id, privateId as secUid and accountName as name.
        StringBuilder builder = new StringBuilder("Author(id=");
        builder.append(this.userId);
        builder.append(", secUid=");
        builder.append(this.privateId);
        builder.append(", name=");
        builder.append(this.accountName);
        builder.append(", niceName=");
        builder.append(this.niceName);
        builder.append(", following=");
        builder.append(this.following);
        builder.append(", fans=");
        builder.append(this.fans);
        builder.append(", heart=");
        builder.append(this.heart);
        builder.append(", video=");
        builder.append(this.video);
        builder.append(", dig=");
        builder.append(this.digg);
        builder.append(", isPrivate=");
        builder.append(this.isPrivate);
        builder.append(", verified=");
        builder.append(this.verified);
        builder.append(", signature=");
        builder.append(this.signature);
        builder.append(", avatar=");
        builder.append(this.avatar);
        builder.append(")");
        return builder.toString();
    }
}
