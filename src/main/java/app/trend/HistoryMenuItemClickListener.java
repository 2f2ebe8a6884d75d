/*
 * Handles the history popup menu: the clear entry asks the fragment's view model to delete all
 * records and shows a confirmation toast.
 */
package app.trend;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.torrovo.tiktokdownloader.R;
import com.torrovo.tiktokdownloader.view.HistoryFragment;

public final class HistoryMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final HistoryFragment fragment;

    public HistoryMenuItemClickListener(final HistoryFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem it) {
        if (it.getItemId() == R.id.clear_video) {
            final var viewModel = HistoryFragment.viewModelOf(fragment);
            // 在视图模型的协程作用域中启动清空任务
            viewModel.clearAll();
            // The toast is shown right after clearAll returns.
            Toast.makeText(fragment.requireContext(),
                           R.string.clear_all_success,
                           Toast.LENGTH_SHORT).show();
        }
        // Every item is reported as handled, including ones other than the clear entry.
        return true;
    }
}
