/*
 * Holds the views of one video card so callers can reach each one through a typed field. The
 * constructor only stores the nine views it is given, with no lookups and no null checks, so
 * whoever builds it decides which view fills each field.
 */
package app.download.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the video card on the link screen.
 */
public final class VideoCardItemBinding {
    public final CardView root;
    public final CircleImageView videoAuthorAvatar;
    public final TextView videoAuthorName;
    /**
     * The type matches root, but this is a separate field; nothing here ties the two to the same
     * view.
     */
    public final CardView videoCardView;
    public final TextView videoDescription;
    public final ImageView videoImage;
    public final TextView videoLikeCount;
    public final TextView videoShareCount;
    public final TextView videoViewCount;

    public VideoCardItemBinding(
            CardView root,
            CircleImageView videoAuthorAvatar,
            TextView videoAuthorName,
            CardView videoCardView,
            TextView videoDescription,
            ImageView videoImage,
            TextView videoLikeCount,
            TextView videoShareCount,
            TextView videoViewCount
    ) {
        this.root = root;
        this.videoAuthorAvatar = videoAuthorAvatar;
        this.videoAuthorName = videoAuthorName;
        this.videoCardView = videoCardView;
        this.videoDescription = videoDescription;
        this.videoImage = videoImage;
        this.videoLikeCount = videoLikeCount;
        this.videoShareCount = videoShareCount;
        this.videoViewCount = videoViewCount;
    }
}
