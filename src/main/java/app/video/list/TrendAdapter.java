/*
 * Shows trending videos as cards with author avatar, cover, name, text, like and play counts and a
 * month-day date. The adapter keeps two callbacks, one for taps on a card and one for popup menu
 * choices, and hands both to every holder it creates. At bind time it attaches
 * TrendItemClickListener and TrendMenuClickListener, which read the callbacks from the holder and
 * call them with the row's VideoInfo. Lists are diffed with TrendDiffCallback.
 */
package app.video.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ResourceIds;
import app.model.VideoInfo;

import com.bumptech.glide.Glide;
import com.torrovo.tiktokdownloader.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.recyclerview.widget.ListAdapter;

public final class TrendAdapter extends ListAdapter<VideoInfo, RecyclerView.ViewHolder> {
  /**
   * Called with the tapped video; may be null, in which case taps do nothing.
   */
  public final Function1<VideoInfo, Unit> onClick;

  /**
   * Called with a menu item id and the video the menu was opened for.
   */
  public final Function2<Integer, VideoInfo, Unit> menuClick;

  public TrendAdapter(
      Function1<? super VideoInfo, Unit> onClick, Function2<? super Integer, ? super VideoInfo, Unit> menuClick) {
    super(new TrendDiffCallback());
    // The unchecked casts only narrow the generic wildcards and do not change the objects.
    this.onClick = (Function1<VideoInfo, Unit>) onClick;
    this.menuClick = (Function2<Integer, VideoInfo, Unit>) menuClick;
  }

  public static final class TrendViewHolder extends RecyclerView.ViewHolder {

    public TrendViewHolder(View view, Function1<? super VideoInfo, Unit> onClick, Function2<? super Integer, ? super VideoInfo, Unit> menuClick) {
      super(view);
      this.onClick = (Function1<VideoInfo, Unit>) onClick;
      this.menuClick = (Function2<Integer, VideoInfo, Unit>) menuClick;
    }

    public final Function1<VideoInfo, Unit> onClick;
    public final Function2<Integer, VideoInfo, Unit> menuClick;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    VideoInfo item = getItem(position);
    // The cast holds because onCreateViewHolder only ever creates TrendViewHolder.
    TrendViewHolder bindTo = (TrendViewHolder) holder;
    View view = bindTo.itemView;
    // The avatar and cover are loaded asynchronously into their image views.
    Glide.with(view)
        .load(item.authorMeta.avatar)
        .into((CircleImageView) view.findViewById(ResourceIds.video_trend_user_avatar));
    Glide.with(view)
        .load(item.covers.defaultUrl)
        .into((ImageView) view.findViewById(ResourceIds.video_trend_image));
    TextView tv_name = (TextView) view.findViewById(ResourceIds.video_trend_username);
    tv_name.setText(item.authorMeta.accountName);
    TextView tv_desc = (TextView) view.findViewById(ResourceIds.video_trend_description);
    tv_desc.setText(item.text);
    TextView tv_like = (TextView) view.findViewById(ResourceIds.video_trend_like);
    Number diggCount = item.diggCount;

      // A null count sets the text to null, which clears any value left from a recycled row.
      tv_like.setText(diggCount != null ? CountFormat.shortForm(diggCount.longValue()) : null);
    TextView tv_view = (TextView) view.findViewById(ResourceIds.video_trend_view);
    Number playCount = item.playCount;

    tv_view.setText(playCount != null ? CountFormat.shortForm(playCount.longValue()) : null);

    Date date = null;
    Number createTime = item.createTime;
      // Boxing keeps null apart from zero, so a missing time gives no date at all.
      Long time = createTime != null ? createTime.longValue() : null;


      if (time != null) {
          // The value is read as milliseconds since the epoch; the Timestamp and Date hold the
          // same instant.
          date = new Date(new Timestamp(time).getTime());
      }

    // With no createTime the time view is cleared, so a recycled row shows no earlier date.
    TextView tv_time = (TextView) view.findViewById(ResourceIds.video_trend_time);
    tv_time.setText(null);
    if (date != null) {
        // A new formatter per bind uses the device's default zone and locale to print month and
        // day only, e.g. "03-07".
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        tv_time.setText(format.format(date));
    }

    ((CardView) view.findViewById(ResourceIds.video_trend_layout)).setOnClickListener(new TrendItemClickListener(bindTo, item));

    ((ImageView) view.findViewById(ResourceIds.video_trend_menu)).setOnClickListener(new TrendMenuClickListener(view, bindTo, item));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.video_trend_item, parent, false);
    // Every holder shares the adapter's two callbacks.
    Function1<VideoInfo, Unit> onClick = this.onClick;
    Function2<Integer, VideoInfo, Unit> menuClick = this.menuClick;

    return new TrendViewHolder(view, onClick, menuClick);
  }
}
