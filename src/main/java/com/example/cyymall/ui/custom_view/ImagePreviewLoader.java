/*
 * Implements the preview library's IZoomMediaLoader with Glide. Each load is tied to the page
 * fragment passed in and shows R.mipmap.occupy_shop until the path loads. clearMemory empties
 * Glide's memory cache.
 */
package com.example.cyymall.ui.custom_view;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.example.cyymall.R;
import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * Loads the big-picture preview pages through Glide, tied to each page fragment's lifecycle.
 */
public class ImagePreviewLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment context, String path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.mipmap.occupy_shop).into(imageView);
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
