/*
 * Shows the trending videos. onCreateView inflates the layout, gives the list a vertical
 * LinearLayoutManager and keeps the root, progress bar and list in a ProgressListBinding.
 * onViewCreated gets the VideoTrendViewModel scoped to this fragment. It then hands trendResult to
 * a TrendResultObserver built with this fragment and starts a fetch.
 */
package com.torrovo.tiktokdownloader.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.tiktokdownloader.R;

import app.download.binding.ProgressListBinding;
import app.trend.TrendResultObserver;
import app.video.list.TrendAdapter;
import app.viewmodel.VideoTrendViewModel;

/**
 * The first tab: the trending videos of the service, fetched each time the list is shown.
 */
public final class TrendFragment extends Fragment {
    public ProgressListBinding binding;
    public TrendAdapter trendListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trend, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.trend_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding = new ProgressListBinding((FrameLayout) root, root.findViewById(R.id.trend_progress), recyclerView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The default factory works here because VideoTrendViewModel has an empty constructor.
        VideoTrendViewModel viewModel = new ViewModelProvider(this).get(VideoTrendViewModel.class);
        viewModel.getTrendResult().observe(getViewLifecycleOwner(), new TrendResultObserver(this));
        // A fetch is started on every onViewCreated, so coming back to this tab fetches again even
        // when the view model kept an earlier result.
        viewModel.fetchTrend();
    }
}
