/*
 * Shows short or long toasts with a custom layout through the application context, so no activity
 * is needed. The level picks the icon and the gravity picks the position. The shortcut methods
 * resolve string resources or text and forward to show with gravity 0, so the toast is centred.
 * The vertical variants use a different layout that shows either text or an icon, never both.
 */
package com.example.cyymall.ui.custom_view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;

public class CyyIconToast {
    /**
     * LEVEL_INFO and LEVEL_WARN map to the same warn icon in show and showLong.
     */
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;
    public static final int LEVEL_ERROR_OTHER = 4;

    public static void showInfo(CharSequence text) {
        show(text, 0, CyyIconToast.LEVEL_INFO);
    }

    public static void showWarn(CharSequence text) {
        show(text, 0, CyyIconToast.LEVEL_WARN);
    }

    public static void showError(CharSequence text) {
        show(text, 0, CyyIconToast.LEVEL_ERROR);
    }

    public static void showInfo(int textId) {
        show(GlobalUtils.getApplication().getText(textId), 0, CyyIconToast.LEVEL_INFO);
    }

    public static void showWarn(int textId) {
        show(GlobalUtils.getApplication().getText(textId), 0, CyyIconToast.LEVEL_WARN);
    }

    public static void showError(int textId) {
        show(GlobalUtils.getApplication().getText(textId), 0, CyyIconToast.LEVEL_ERROR);
    }

    public static void showOtherError(int textId) {
        show(GlobalUtils.getApplication().getText(textId), 0, CyyIconToast.LEVEL_ERROR_OTHER);
    }

    /**
     * Inflates the basic layout and sets its message, without setting an icon.
     */
    public static void show(CharSequence text) {
        // The icon view in the layout is never set here, and no gravity is applied, so the system
        // default position is used.
        Toast toast = Toast.makeText(GlobalUtils.getApplication(), text, Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(GlobalUtils.getApplication());
        // Each call inflates a fresh view, so nothing is shared between toasts.
        View view = inflater.inflate(R.layout.cyy_basic_ui_toast, null);
        toast.setView(view);
        ((TextView) view.findViewById(R.id.message)).setText(text);

        toast.show();
    }

    public static void show(CharSequence text, int gravity, int level) {
        // A null text shows nothing.
        if (text == null) {
            return;
        }
        Toast toast = Toast.makeText(GlobalUtils.getApplication(), text, Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(GlobalUtils.getApplication());
        View view = inflater.inflate(R.layout.cyy_basic_ui_toast, null);
        toast.setView(view);

        if (text != null) {
            ((TextView) toast.getView().findViewById(R.id.message)).setText(text);
        }

        int iconId = 0;
        // A level other than 1 to 4 leaves iconId at 0, which is still passed to setImageResource
        // below.
        switch (level) {
            case CyyIconToast.LEVEL_INFO:
            case CyyIconToast.LEVEL_WARN:
                iconId = R.mipmap.cyy_toast_warn;
                break;
            case CyyIconToast.LEVEL_ERROR:
                iconId = R.mipmap.cyy_toast_error;
                break;
            case CyyIconToast.LEVEL_ERROR_OTHER:
                iconId = R.mipmap.cyy_toast_error_other;
                break;
        }

        ((ImageView) toast.getView().findViewById(R.id.ivIcon)).setImageResource(iconId);

        // Replaces the system toast's view and duration, so only the custom layout is displayed.
        toast.setDuration(Toast.LENGTH_SHORT);
        // gravity 0 centres the toast. Any other value is used as the gravity flags, with a 200 px
        // y offset.
        if (gravity == 0) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setGravity(gravity, 0, 200);
        }

        toast.show();
    }

    /**
     * Same as show(text, gravity, level) but with Toast.LENGTH_LONG.
     */
    public static void showLong(CharSequence text, int gravity, int level) {
        // Behaves like show, for example gravity Gravity.BOTTOM places the toast at the bottom
        // with a 200 px y offset, and gravity 0 centres it.
        if (text == null) {
            return;
        }
        Toast toast = Toast.makeText(GlobalUtils.getApplication(), text, Toast.LENGTH_LONG);
        LayoutInflater inflater = LayoutInflater.from(GlobalUtils.getApplication());
        View view = inflater.inflate(R.layout.cyy_basic_ui_toast, null);
        toast.setView(view);

        if (text != null) {
            ((TextView) toast.getView().findViewById(R.id.message)).setText(text);
        }

        int iconId = 0;
        switch (level) {
            case CyyIconToast.LEVEL_INFO:
            case CyyIconToast.LEVEL_WARN:
                iconId = R.mipmap.cyy_toast_warn;
                break;
            case CyyIconToast.LEVEL_ERROR:
                iconId = R.mipmap.cyy_toast_error;
                break;
            case CyyIconToast.LEVEL_ERROR_OTHER:
                iconId = R.mipmap.cyy_toast_error_other;
                break;
        }

        ((ImageView) toast.getView().findViewById(R.id.ivIcon)).setImageResource(iconId);

        toast.setDuration(Toast.LENGTH_LONG);
        if (gravity == 0) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setGravity(gravity, 0, 200);
        }

        toast.show();
    }

    public static void showVertical(int iconId) {
        // A null text makes show(text, iconId) put only the icon into the vertical layout.
        show(null, iconId);
    }

    public static void showVertical(CharSequence text) {
        // iconId 0 means only the text is set.
        show(text, 0);
    }

    /**
     * Text takes priority: the icon is set only when text is null and iconId is non-zero, so a
     * call with both shows just the text.
     */
    public static void show(CharSequence text, int iconId) {
        Toast toast = null;
        if (text != null) {
            toast = Toast.makeText(GlobalUtils.getApplication(), text, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(GlobalUtils.getApplication(), iconId, Toast.LENGTH_SHORT);
        }
        LayoutInflater inflater = LayoutInflater.from(GlobalUtils.getApplication());
        // Uses the vertical layout rather than the basic one that the level-based overloads use.
        View view = inflater.inflate(R.layout.cyy_basic_ui_toast_vertical, null);
        toast.setView(view);

        if (text != null) {
            ((TextView) toast.getView().findViewById(R.id.message)).setText(text);
        } else if(iconId != 0) {
            ((ImageView) toast.getView().findViewById(R.id.ivIcon)).setImageResource(iconId);
        }


        toast.setDuration(Toast.LENGTH_SHORT);
        // The vertical variant is always centred with no offset, whatever the caller passed.
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }
}
