/*
 * Shows the saved downloads in a list. onCreateView inflates the layout, wraps its views in a
 * ListScreenBinding and gets a DetailViewModel through DetailViewModelFactory. It also wires the
 * list, the open-download button and the menu. onViewCreated observes the view model's videos,
 * feeds the adapter and toggles the empty-state layout. onResume asks for the history again, so
 * changes made while the tab was away show up.
 */
package com.torrovo.tiktokdownloader.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.tiktokdownloader.R;

import app.download.binding.ListScreenBinding;
import app.repository.VideoRepositoryProvider;
import app.trend.HistoryMenuItemClickListener;
import app.trend.OpenDownloadClickListener;
import app.video.download.viewmodel.DetailViewModelFactory;
import app.video.list.HistoryAdapter;
import app.viewmodel.DetailViewModel;

import kotlinx.coroutines.Dispatchers;

/**
 * The second tab: the saved downloads, read again each time the screen shows.
 */
public final class HistoryFragment extends Fragment {
    public ListScreenBinding binding;
    public DetailViewModel viewModel;
    public HistoryAdapter historyAdapter;

    /**
     * Returns null until onCreateView has assigned viewModel.
     */
    public static DetailViewModel viewModelOf(HistoryFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        binding = new ListScreenBinding((FrameLayout) root, root.findViewById(R.id.history_empty),
                root.findViewById(R.id.history_empty_text), root.findViewById(R.id.history_menu),
                root.findViewById(R.id.history_recyclerview), root.findViewById(R.id.history_open_download));
        // The repository provider is built on every onCreateView. The factory only runs when no
        // DetailViewModel is stored yet for this fragment, so after a configuration change the
        // stored one is reused.
        viewModel = new ViewModelProvider(this, new DetailViewModelFactory(
                VideoRepositoryProvider.companion.create(requireContext(), Dispatchers.getIO())))
                .get(DetailViewModel.class);
        historyAdapter = new HistoryAdapter(viewModel);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(historyAdapter);
        binding.button.setOnClickListener(new OpenDownloadClickListener(this));
        // A new PopupMenu is built on each tap and anchored to the tapped image. Its item clicks
        // go to HistoryMenuItemClickListener with this fragment.
        binding.imageView.setOnClickListener(menuImage -> {
            PopupMenu popup = new PopupMenu(requireContext(), menuImage);
            popup.getMenuInflater().inflate(R.menu.history_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new HistoryMenuItemClickListener(this));
            popup.show();
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and a recreated view does not add a second one.
        viewModel.getVideos().observe(getViewLifecycleOwner(), videos -> {
            historyAdapter.submitList(videos);
            // An empty list shows the empty-state layout, and any rows hide it.
            binding.layout.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after creation.
        viewModel.fetchVideos();
    }
}
