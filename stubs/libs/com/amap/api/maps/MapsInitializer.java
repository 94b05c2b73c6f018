/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): the privacy switches the SDK requires before use; this plain stand-in keeps them and, as the map SDK bundled with location and search does, passes them on to those two. */
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;

public class MapsInitializer {
    private static boolean privacyContains;
    private static boolean privacyShow;
    private static boolean privacyAgree;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
        AMapLocationClient.updatePrivacyShow(context, isContains, isShow);
        ServiceSettings.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
        AMapLocationClient.updatePrivacyAgree(context, isAgree);
        ServiceSettings.updatePrivacyAgree(context, isAgree);
    }
}
