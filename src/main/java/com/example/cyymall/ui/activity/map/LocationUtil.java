/*
 * Answers two location checks through the application context from GlobalUtils: whether the GPS or
 * the network provider is on, and whether fine location permission is missing.
 */
package com.example.cyymall.ui.activity.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.example.cyymall.nets.retrofit.util.GlobalUtils;

public class LocationUtil {
    private static LocationManager locationManager;
    /**
     * @return gps or network location available
     */
    public static boolean isLocationEnabled() {

        // The LocationManager is fetched on the first call and reused on later ones.
        if (locationManager==null)
             locationManager= (LocationManager) GlobalUtils.getApplication().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * @return true if fine location permission is not granted
     */
    public static boolean getLocationPermission(){
        boolean b;
        boolean isDenied = false;
        // Only fine location is checked, so a grant of coarse location alone still returns true.
        int  fineLocation = ContextCompat.checkSelfPermission(GlobalUtils.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (fineLocation != PackageManager.PERMISSION_GRANTED)
            isDenied = true;

        b = isDenied;

        return b;

    }

}
