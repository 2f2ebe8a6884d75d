/*
 * Supplies the ViewModelStore for a lazily created view model. Indexes 0 and 1 both return the
 * owner activity's own store, so view models built through it live as long as that store, and any
 * other index throws a NullPointerException.
 */
package com.torrovo.tiktokdownloader.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final int index;
    public final Object owner;

    public ViewModelStoreProvider(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        if (index == 0) {
            return ((ComponentActivity) this.owner).getViewModelStore();
        }
        if (index != 1) {
            throw null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(((ComponentActivity) this.owner).getViewModelStore(), "viewModelStore");
            return ((ComponentActivity) this.owner).getViewModelStore();
        }
    }
}
