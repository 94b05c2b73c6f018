/* Stand-in for ZoomPreviewPicture (com.previewlibrary): the preview activity a subclass fills with one BasePhotoFragment per picture in a PhotoViewPager. */
package com.previewlibrary;

import androidx.fragment.app.FragmentActivity;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;
import com.previewlibrary.wight.PhotoViewPager;

import java.util.List;

public abstract class GPreviewActivity extends FragmentActivity {

    protected abstract void iniFragment(List<IThumbViewInfo> list, int currentIndex, Class<? extends BasePhotoFragment> className);

    public abstract List<BasePhotoFragment> getFragments();

    public abstract PhotoViewPager getViewPager();

    public abstract int setContentLayout();

    /** Leaves the preview; subclasses play their exit animation first. */
    public void transformOut() {
        finish();
    }
}
