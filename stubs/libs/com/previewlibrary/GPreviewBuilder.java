/* Stand-in for ZoomPreviewPicture (com.previewlibrary): the preview options; the kind of page indicator is passed to the preview activity. */
package com.previewlibrary;

public class GPreviewBuilder {
    public enum IndicatorType {
        Dot, Number
    }
}
