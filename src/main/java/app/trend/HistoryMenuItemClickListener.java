package app.trend;

import android.support.v4.media.session.MediaSessionCompat;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.viewmodel.HistoryClearAllJob;

import com.torrovo.tiktokdownloader.R;
import com.torrovo.tiktokdownloader.view.HistoryFragment;

public final class HistoryMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final HistoryFragment fragment;

    public HistoryMenuItemClickListener(final HistoryFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem it) {
        // Only clear_video does anything, yet every item is reported as handled by returning true.
        if (it.getItemId() == R.id.clear_video) {
            final var viewModel = HistoryFragment.viewModelOf(fragment);
            // 在视图模型的协程作用域中启动清空任务
            q.d.a.b.c.r.a.X0(MediaSessionCompat.L0(viewModel), null, null,
                             new HistoryClearAllJob(viewModel, null), 3, null);
            // The toast appears as soon as the job is launched, not after the clear has completed.
            Toast.makeText(fragment.requireContext(),
                           R.string.clear_all_success,
                           Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
