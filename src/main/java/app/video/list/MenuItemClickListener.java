/*
 * Passes a popup menu choice on to a callback, together with the video the menu was opened for, as
 * the menu item's id and the VideoInfo.
 */
package app.video.list;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.model.VideoInfo;

import kotlin.jvm.functions.Function2;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

  public final Function2 listener;


  public MenuItemClickListener(Function2 listener, VideoInfo item) {
    this.listener = listener;
    this.item = item;
  }

  public final VideoInfo item;

  @Override
  public final boolean onMenuItemClick(MenuItem it) {
    Function2 listener = this.listener;
    // With no callback the choice is dropped, but the click is still reported as handled.
    if (listener != null) {
        listener.invoke(it.getItemId(), this.item);
    }

    // Returning true marks the click as consumed.
    return true;
  }
}
