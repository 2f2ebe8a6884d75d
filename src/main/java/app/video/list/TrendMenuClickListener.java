/*
 * Opens a popup menu from the trend menu layout when a row's menu button is tapped. It reads the
 * menu callback from the holder and wraps it with the row's VideoInfo in a MenuItemClickListener,
 * so each chosen item reaches the callback with its id and the video.
 */
package app.video.list;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import app.model.VideoInfo;

import com.torrovo.tiktokdownloader.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrendMenuClickListener implements View.OnClickListener {
  public final View view;

  public TrendMenuClickListener(View view, TrendAdapter.TrendViewHolder holder, VideoInfo item) {
    this.view = view;
    this.holder = holder;
    this.item = item;
  }

  public final TrendAdapter.TrendViewHolder holder;
  public final VideoInfo item;

  @Override
  public final void onClick(View v) {
    // The context comes from the row view captured at bind time.
    Context context = view.getContext();
    Function2<Integer, VideoInfo, Unit> menuClick = holder.menuClick;

    // The popup is anchored to the tapped view v, not to the whole row.
    PopupMenu popup = new PopupMenu(context, v);

    MenuInflater menuInflater = popup.getMenuInflater();
    menuInflater.inflate(R.menu.trend_video_menu, popup.getMenu());
    // The callback may be null; MenuItemClickListener then ignores the choice.
    popup.setOnMenuItemClickListener(new MenuItemClickListener(menuClick, item));
    popup.show();
  }
}
