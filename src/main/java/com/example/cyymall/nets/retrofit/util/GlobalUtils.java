package com.example.cyymall.nets.retrofit.util;

import android.app.Application;

import com.example.cyymall.R;

public class GlobalUtils {

    /**
     * Null until init runs. Calling getErrorMsg before that throws NullPointerException.
     */
    private static Application mContext;

    public static Application getApplication() {
        return mContext;
    }

    public static void init(Application context) {
        mContext = context;
    }

    /**
     * A null code throws NullPointerException, because switch on a String dereferences it. Any
     * unlisted code gets the default message.
     */
    public static String getErrorMsg(String code){
        switch (code){
            case "404":
                return getApplication().getString(R.string.http_code_404);
            case "10002":
                return getApplication().getString(R.string.http_code_10002);
            case "10004":
                return getApplication().getString(R.string.http_code_10004);
            case "504":
                return getApplication().getString(R.string.http_code_504);
            case "10003":
                return getApplication().getString(R.string.http_code_10003);
            case "10001":
                return getApplication().getString(R.string.http_code_10001);
            default:return getApplication().getString(R.string.error_code_default);
        }
    }
}
