/*
 * Keeps a static reference to the Application and uses it to turn a response code string into a
 * message from the app's string resources. init must run before getErrorMsg, because the lookup
 * reads the stored Application.
 */
package com.example.cyymall.nets.retrofit.util;

import android.app.Application;

import com.example.cyymall.R;
import com.example.cyymall.nets.retrofit.bean.ResponseCode;

public class GlobalUtils {

    /**
     * Stays null until init is called, and afterwards it is shared by every caller through
     * getApplication.
     */
    private static Application mContext;

    public static Application getApplication() {
        return mContext;
    }

    public static void init(Application context) {
        mContext = context;
    }

    /**
     * Switching on a String throws NullPointerException when code is null. A code that matches no
     * listed constant, such as an unknown server code, gets the default error string. If init has
     * not run, getApplication returns null and the resource lookup throws.
     */
    public static String getErrorMsg(String code){
        switch (code){
            case ResponseCode.HTTP_CODE_404:
                return getApplication().getString(R.string.http_code_404);
            case ResponseCode.HTTP_CODE_10002:
                return getApplication().getString(R.string.http_code_10002);
            case ResponseCode.HTTP_CODE_10004:
                return getApplication().getString(R.string.http_code_10004);
            case ResponseCode.HTTP_CODE_504:
                return getApplication().getString(R.string.http_code_504);
            case ResponseCode.HTTP_CODE_10003:
                return getApplication().getString(R.string.http_code_10003);
            case ResponseCode.HTTP_CODE_10001:
                return getApplication().getString(R.string.http_code_10001);
            default:return getApplication().getString(R.string.error_code_default);
        }
    }
}
