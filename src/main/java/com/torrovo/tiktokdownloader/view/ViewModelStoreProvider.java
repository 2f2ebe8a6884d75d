package com.torrovo.tiktokdownloader.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the ViewModelStore to ViewModelLazy. Both indices return the owner activity's own
 * store, so the view models share that activity's scope.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final int index;
    public final Object owner;

    public ViewModelStoreProvider(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }

    @Override
    public final ViewModelStore invoke() {
        int i = this.index;
        if (i == 0) {
            return ((ComponentActivity) this.owner).getViewModelStore();
        }
        if (i != 1) {
            // Any other index throws a NullPointerException.
            throw null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(((ComponentActivity) this.owner).getViewModelStore(), "viewModelStore");
            return ((ComponentActivity) this.owner).getViewModelStore();
        }
    }
}
