/*
 * Shows the list of downloaded videos, one card per LocalVideo, with cover, description, user name
 * and duration. ListAdapter diffs each submitted list with HistoryDiffCallback. onCreateViewHolder
 * inflates a row and hands it the adapter's view model. onBindViewHolder fills the row and
 * attaches four click listeners for play, share, delete and download. The delete and download
 * listeners reach the view model through the holder and use the holder's static showConfirmDialog
 * to ask before acting.
 */
package app.video.list;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ResourceIds;
import app.model.LocalVideo;
import app.viewmodel.DetailViewModel;

import com.bumptech.glide.Glide;
import com.torrovo.tiktokdownloader.R;

import kotlin.jvm.functions.Function0;

import androidx.recyclerview.widget.ListAdapter;

import unnamed.DefaultDialogActions;
import unnamed.DialogButtonListener;

public final class HistoryAdapter extends ListAdapter<LocalVideo, RecyclerView.ViewHolder> {

  public HistoryAdapter(DetailViewModel viewModel) {
    // Rows are matched by url and redrawn only when the items are not equal.
    super(new HistoryDiffCallback());
    this.viewModel = viewModel;
  }

  /**
   * Passed to every holder so the delete and download listeners can call it.
   */
  public final DetailViewModel viewModel;

  public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final DetailViewModel viewModel;

    // Each set bit of defaults puts in a default: 2 for the message, 4 for the confirm action,
    // 8 for the cancel action. Without bit 8 the cancel button gets no action; onCancel is not used.
    public static void showConfirmDialog(
        HistoryViewHolder holder,
        Context context,
        String message,
        Function0 onConfirm,
        Function0 onCancel,
        int defaults) {
      // With bit 2 set, the given message is replaced by an empty string.
      if ((defaults & 2) != 0) {
        message = "";
      }
      if ((defaults & 4) != 0) {
        onConfirm = DefaultDialogActions.CONFIRM;
      }
      // Without bit 8 this stays null and the cancel button is given no action.
      DefaultDialogActions cancelAction = (defaults & 8) != 0 ? DefaultDialogActions.CANCEL : null;

      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder
          .setTitle(context.getResources().getString(R.string.alert))
          .setMessage(message)
          .setPositiveButton(context.getResources().getString(R.string.confirm), new DialogButtonListener(0, onConfirm))
          .setNegativeButton(context.getResources().getString(R.string.cancel), new DialogButtonListener(1, cancelAction));

      // The dialog has a title, the message and two buttons; nothing is returned to the caller.
      builder.create().show();
    }

    public HistoryViewHolder(View view, DetailViewModel viewModel) {
      super(view);
      this.viewModel = viewModel;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    LocalVideo item = getItem(position);
    // The cast holds because onCreateViewHolder only ever creates HistoryViewHolder.
    HistoryViewHolder bindTo = (HistoryViewHolder) holder;
    View view = bindTo.itemView;
    Glide.with(view)
        .load(item.videoCover)
        .into((ImageView) view.findViewById(ResourceIds.history_video_cover));
    TextView tv_desc = (TextView) view.findViewById(ResourceIds.history_video_description);
    tv_desc.setText(item.description);
    TextView tv_name = (TextView) view.findViewById(ResourceIds.history_video_username);
    tv_name.setText(item.userName);
    TextView tv_duration = (TextView) view.findViewById(ResourceIds.history_video_duration);
    // The duration is shown as a raw number plus a suffix, e.g. 15 becomes "15 seconds".
    tv_duration.setText(item.duration + " seconds");

    ((CardView) view.findViewById(ResourceIds.history_video_layout)).setOnClickListener(new PlayClickListener(view, bindTo, item));

    ((ImageView) view.findViewById(ResourceIds.history_video_share)).setOnClickListener(new ShareClickListener(view, bindTo, item));

    ((ImageView) view.findViewById(ResourceIds.history_video_trash)).setOnClickListener(new ClearClickListener(view, bindTo, item));
    ((ImageView) view.findViewById(ResourceIds.history_video_download)).setOnClickListener(new DownloadClickListener(view, bindTo, item));

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.history_video_item, parent, false);
    // Each holder gets the same view model the adapter was built with.
    return new HistoryViewHolder(view, viewModel);
  }
}
