/* Stand-in for AndroidPicker (com.github.gzuliyujiang): told when a wheel's selected item changes. */
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {
    void onWheelSelected(WheelView view, int position);
}
