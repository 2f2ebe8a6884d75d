/*
 * Displays one image passed by the caller: onCreate reads the "image" string extra and, when it is
 * non-empty, has Glide load it into the detail ImageView.
 */
package com.torrovo.tiktokdownloader;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class ImageDetailActivity extends AppCompatActivity {
    public ImageView imageView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_detail);
        this.imageView = (ImageView) findViewById(R.id.image_detail);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A missing extras bundle and a missing key both give null, and null or "" skips loading,
        // so the view keeps whatever its layout sets.
        String image = extras != null ? extras.getString("image") : null;
        if (!(image == null || image.length() == 0)) {
            RequestManager requestManager = Glide.with(this);
            // Build the image request by hand and load the passed image into the view
            RequestBuilder<Drawable> request = requestManager.as(Drawable.class).load(image);
            request.into(imageView);
        }
    }
}
