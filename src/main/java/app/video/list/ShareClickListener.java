/*
 * Opens the system share chooser for a history entry's provider url, sent as a video/mp4 stream.
 */
package app.video.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.model.LocalVideo;

public final class ShareClickListener implements View.OnClickListener {
  public final View view;

  public ShareClickListener(View view, HistoryAdapter.HistoryViewHolder holder, LocalVideo item) {
    this.view = view;
    this.item = item;
  }

  public final LocalVideo item;

  @Override
  public final void onClick(View v) {
    Context context = view.getContext();
    String url = this.item.providerUrl;
    String type = "video/mp4";

    String chooserTitle = "Share Content";
    // A null or empty provider url leaves the tap without effect.
    if (!(url == null || url.length() == 0)) {
      try {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        // The url string is parsed into a Uri as is and attached as the shared stream.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        context.startActivity(Intent.createChooser(shareIntent, chooserTitle));
      } catch (Exception e) {
        Log.i("ShareUtil", e.toString());
      }
    }
  }
}
