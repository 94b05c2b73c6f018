/* Stand-in for ZoomPreviewPicture (com.previewlibrary): the image loader the preview pages load their pictures through. */
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String path, ImageView imageView);

    void clearMemory(Context context);
}
