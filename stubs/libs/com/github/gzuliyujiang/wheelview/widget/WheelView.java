/* Stand-in for AndroidPicker (com.github.gzuliyujiang): the wheel is a single-choice list of items shown by formatItem. */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ListView {
    private final List<Object> data = new ArrayList<>();
    private int currentPosition;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        // Selection is reported only when an item is clicked, and setData always moves the choice
        // back to the first item, whereas AndroidPicker's WheelView is a scrolling wheel drawn by
        // its own View that reports the item that settles in the middle.
        setOnItemClickListener((parent, view, position, id) -> {
            currentPosition = position;
            if (listener != null) {
                listener.onWheelSelected(this, position);
            }
        });
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        List<String> texts = new ArrayList<>();
        for (Object item : data) {
            texts.add(formatItem(item));
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, texts));
        setDefaultPosition(0);
    }

    public void setDefaultPosition(int position) {
        currentPosition = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        if (!data.isEmpty()) {
            setItemChecked(currentPosition, true);
            setSelection(currentPosition);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(currentPosition);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public String formatItem(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof TextProvider) {
            return ((TextProvider) item).provideText();
        }
        return item.toString();
    }
}
