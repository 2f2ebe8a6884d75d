/*
 * Shows an instruction screen whose only control is a back arrow. onCreate inflates the layout,
 * binds the app bar and back ImageView into an AppBarBinding, makes the binding root the content
 * view and attaches a listener that finishes the activity. If either view is missing, the activity
 * throws a NullPointerException.
 */
package com.torrovo.tiktokdownloader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.download.binding.AppBarBinding;

import androidx.appcompat.app.AppCompatActivity;

public final class InstructionActivity extends AppCompatActivity {
    public AppBarBinding binding;

    /**
     * An inner, non-static class, so it can reach the enclosing activity and finish it.
     */
    public final class BackClickListener implements View.OnClickListener {
        public BackClickListener() {
        }

        @Override
        public final void onClick(View view) {
            InstructionActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_instruction_activity, null, false);
        // Bind the views; a missing one is reported by its resource name
        int id = R.id.instruction_appbar;
        AppBarLayout appBar = (AppBarLayout) view.findViewById(R.id.instruction_appbar);
        if (appBar != null) {
            id = R.id.instruction_back;
            ImageView back = (ImageView) view.findViewById(R.id.instruction_back);
            if (back != null) {
                AppBarBinding binding = new AppBarBinding((ConstraintLayout) view, appBar, back);
                this.binding = binding;
                setContentView(binding.root);
                binding.imageView.setOnClickListener(new BackClickListener());
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
