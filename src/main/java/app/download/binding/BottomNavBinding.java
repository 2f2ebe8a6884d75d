/*
 * Holds the views of a layout with a bottom navigation bar and a linear container under a
 * constraint root. Each view is passed in once and never reassigned.
 */
package app.download.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Views of a layout holding a bottom navigation bar.
 */
public final class BottomNavBinding {
    public final ConstraintLayout root;

    public final BottomNavigationView bottomNavigation;

    public final LinearLayout container;

    /**
     * Arguments are stored in the order given, with no null checks.
     */
    public BottomNavBinding(
            ConstraintLayout root,
            BottomNavigationView bottomNavigation,
            LinearLayout container
    ) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.container = container;
    }
}
