/*
 * Asks the user to confirm before deleting one history entry when its trash control is tapped. The
 * listener keeps the row view, view holder and item it was built with at bind time. Confirming
 * runs ClearAllAction, which passes the item's url to the holder's view model and then shows a
 * success toast.
 */
package app.video.list;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.model.LocalVideo;
import app.viewmodel.DetailViewModel;

import com.torrovo.tiktokdownloader.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearClickListener implements View.OnClickListener {
  public final View view;

  public ClearClickListener(View view, HistoryAdapter.HistoryViewHolder holder, LocalVideo item) {
    this.view = view;
    this.holder = holder;
    this.item = item;
  }

  public final HistoryAdapter.HistoryViewHolder holder;

  public final LocalVideo item;

  @Override
  public final void onClick(View v) {

    Context context = view.getContext();
    ClearAllAction action = new ClearAllAction();
    // Flag 8 gives the cancel button the default cancel action, so the null cancel argument is
    // ignored.
    HistoryAdapter.HistoryViewHolder.showConfirmDialog(
        holder, context, context.getResources().getString(R.string.delete_alert), action, null, 8);
  }

  /**
   * Inner class with arity 0, so the dialog can call it with no arguments; it reads the outer
   * fields only when invoked.
   */
  final class ClearAllAction extends Lambda<Unit> implements Function0<Unit> {
    ClearAllAction() {
      super(0);
    }

    @Override
    public Unit invoke() {
      DetailViewModel viewModel = ClearClickListener.this.holder.viewModel;
      String url = ClearClickListener.this.item.url;

      // Starts the deletion of this history entry in the view model's scope.
      viewModel.deleteVideo(url);

      // The toast is shown right after the delete call returns.
      Toast.makeText(
              ClearClickListener.this.view.getContext(), R.string.clear_all_success, Toast.LENGTH_SHORT)
          .show();
      return Unit.INSTANCE;
    }
  }
}
