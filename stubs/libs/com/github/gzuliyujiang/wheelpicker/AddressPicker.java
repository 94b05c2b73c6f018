/* Stand-in for AndroidPicker (com.github.gzuliyujiang): AddressPicker is a dialog with three linked lists (province, city, county) that reports the picked ones on OK. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

/**
 * A dialog built in code, with cancel and OK above three equal-width wheels, whose data comes only
 * through onAddressReceived. Moving the province wheel refills the cities and counties at their
 * first items. Moving the city wheel refills the counties. OK passes the three current items to
 * the listener and then closes.
 */
public class AddressPicker extends Dialog {
    private final TextView cancelView;
    private final TextView okView;
    private final View topLineView;
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private OnAddressPickedListener onAddressPickedListener;
    private List<ProvinceEntity> provinces;

    public AddressPicker(Activity activity) {
        super(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setPadding(pad, pad, pad, pad);
        okView = new TextView(activity);
        okView.setText("确定");
        okView.setPadding(pad, pad, pad, pad);
        View space = new View(activity);
        header.addView(cancelView);
        header.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        header.addView(okView);
        root.addView(header);

        topLineView = new View(activity);
        topLineView.setBackgroundColor(Color.LTGRAY);
        root.addView(topLineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(activity);
        firstWheelView = new WheelView(activity);
        secondWheelView = new WheelView(activity);
        thirdWheelView = new WheelView(activity);
        int wheelHeight = (int) (220 * activity.getResources().getDisplayMetrics().density);
        for (WheelView wheel : new WheelView[]{firstWheelView, secondWheelView, thirdWheelView}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, wheelHeight, 1));
        }
        root.addView(wheels);
        setContentView(root);

        firstWheelView.setOnWheelChangedListener((view, position) -> showCities(0));
        secondWheelView.setOnWheelChangedListener((view, position) -> showCounties(0));
        cancelView.setOnClickListener(v -> dismiss());
        okView.setOnClickListener(v -> {
            if (onAddressPickedListener != null) {
                onAddressPickedListener.onAddressPicked(firstWheelView.getCurrentItem(),
                        secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
            }
            dismiss();
        });
    }

    public void onAddressReceived(List<ProvinceEntity> data) {
        provinces = data;
        firstWheelView.setData(data);
        showCities(0);
    }

    /** Selects the province, city and county with these names; a name not found leaves that list at its first item. */
    public void setDefaultValue(Object province, Object city, Object county) {
        // This needs onAddressReceived to have run first; before that provinces is null, so every
        // lookup gives index 0.
        firstWheelView.setDefaultPosition(indexOf(provinces, province));
        ProvinceEntity p = firstWheelView.getCurrentItem();
        showCities(indexOf(p == null ? null : p.getCityList(), city));
        CityEntity c = secondWheelView.getCurrentItem();
        showCounties(indexOf(c == null ? null : c.getCountyList(), county));
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        onAddressPickedListener = listener;
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }

    public View getTopLineView() {
        return topLineView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getOkView() {
        return okView;
    }

    private void showCities(int position) {
        ProvinceEntity province = firstWheelView.getCurrentItem();
        secondWheelView.setData(province == null ? null : province.getCityList());
        secondWheelView.setDefaultPosition(position);
        showCounties(0);
    }

    private void showCounties(int position) {
        CityEntity city = secondWheelView.getCurrentItem();
        List<CountyEntity> counties = city == null ? null : city.getCountyList();
        thirdWheelView.setData(counties);
        thirdWheelView.setDefaultPosition(position);
    }

    private int indexOf(List<?> items, Object name) {
        if (items == null || name == null) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            // Each name is compared with the first wheel's formatItem text for the item, and this
            // holds for the city and county lists too.
            if (TextUtils.equals(firstWheelView.formatItem(items.get(i)), name.toString())) {
                return i;
            }
        }
        return 0;
    }
}
