/*
 * Supplies the ViewModelProvider.Factory for one of the activity's lazily created view models,
 * chosen by index. Index 0 returns the owner activity's default factory, and index 1 builds a
 * DetailViewModelFactory around a video repository created for the owner on the IO dispatcher.
 */
package com.torrovo.tiktokdownloader.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.repository.VideoRepositoryProvider;
import app.video.download.viewmodel.DetailViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final int index;
    public final Object owner;

    public ViewModelFactoryProvider(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        if (index == 0) {
            Intrinsics.checkExpressionValueIsNotNull(((ComponentActivity) this.owner).getDefaultViewModelProviderFactory(), "defaultViewModelProviderFactory");
            return ((ComponentActivity) this.owner).getDefaultViewModelProviderFactory();
        } else if (index != 1) {
            // Any other index throws a NullPointerException.
            throw null;
        } else {
            // For this index the owner must be a VideoDownloadActivity, or the cast fails.
            return new DetailViewModelFactory(VideoRepositoryProvider.companion.create((VideoDownloadActivity) this.owner, Dispatchers.getIO()));
        }
    }
}
