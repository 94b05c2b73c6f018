/* Stand-in for ZoomPreviewPicture (com.previewlibrary): one picture to preview, passed in an Intent. */
package com.previewlibrary.enitity;

import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();
}
