package com.torrovo.tiktokdownloader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.download.binding.BottomNavBinding;

import androidx.appcompat.app.AppCompatActivity;

public final class MainActivity extends AppCompatActivity {
    public BottomNavBinding binding;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        // Bind the views; a missing one is reported by its resource name
        int id = R.id.bottom_nav_view;
        BottomNavigationView bottomNavView = (BottomNavigationView) view.findViewById(R.id.bottom_nav_view);
        if (bottomNavView != null) {
            id = R.id.facebook_ad_container;
            LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.facebook_ad_container);
            if (adContainer != null) {
                this.binding = new BottomNavBinding((ConstraintLayout) view, bottomNavView, adContainer);

                setContentView(binding.root);

                // The bottom navigation needs the nav host in activity_main; without a controller
                // the activity fails at startup instead of showing a dead menu.
                NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
                if (navController == null) {
                    throw new IllegalStateException("Activity " + this
                            + " does not have a NavController set on " + R.id.nav_host_fragment);
                }
                BottomNavigationView bottomNavigationView = binding.bottomNavigation;
                // Navigate on item selection and keep the selected item in sync with the current destination
                // Held weakly so the listener kept by the controller does not hold the view after
                // the activity is gone.
                // A newly added listener is not told the current destination, so it is called once
                // with the last back-stack entry; with an empty back stack this is skipped.
                NavigationUI.setupWithNavController(bottomNavigationView, navController);
                // A 50dp banner whose placement ID comes from the facebook_banner string resource.
                adView = new AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);

                // Add the ad view to your activity layout
                binding.container.addView(adView);

                // Request an ad
                if (adView != null) {
                    adView.loadAd();
                }
                return;
            }
        }
        // id still holds the last view looked up, so the message names the first missing one.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // adView is still null if onCreate threw before creating it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
