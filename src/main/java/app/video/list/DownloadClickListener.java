/*
 * Asks the user to confirm before downloading a history entry again when its download control is
 * tapped. Confirming runs DownloadAction, which passes the row's context and the item's stored
 * file path to the holder's view model, then shows a success toast. The view, holder and item are
 * captured when the row is bound.
 */
package app.video.list;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.model.LocalVideo;
import app.viewmodel.DetailViewModel;

import com.torrovo.tiktokdownloader.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadClickListener implements View.OnClickListener {
  public final View view;
  public final HistoryAdapter.HistoryViewHolder holder;


  public DownloadClickListener(
      View view, HistoryAdapter.HistoryViewHolder holder, LocalVideo item) {
    this.view = view;
    this.holder = holder;
    this.item = item;
  }

  public final LocalVideo item;


  @Override
  public final void onClick(View v) {
    Context context = view.getContext();
    DownloadAction action = new DownloadAction();
    // Flag 8 gives the cancel button the default cancel action; the null cancel argument is not
    // used.
    HistoryAdapter.HistoryViewHolder.showConfirmDialog(
        holder,
        context,
        context.getResources().getString(R.string.download_again_alert),
        action,
        null,
        8);
  }

  final class DownloadAction extends Lambda<Unit> implements Function0<Unit> {
    DownloadAction() {
      super(0);
    }

    @Override
    public Unit invoke() {
      DetailViewModel viewModel = DownloadClickListener.this.holder.viewModel;
      Context context = DownloadClickListener.this.view.getContext();
      String filePath = DownloadClickListener.this.item.filePath;
      // A null file path throws NullPointerException here, so neither the download nor the toast
      // happens.
      Objects.requireNonNull(filePath);
      viewModel.download(context, filePath);

      Toast.makeText(
              DownloadClickListener.this.view.getContext(), R.string.download_succeed, Toast.LENGTH_SHORT)
          .show();
      return Unit.INSTANCE;
    }
  }
}
