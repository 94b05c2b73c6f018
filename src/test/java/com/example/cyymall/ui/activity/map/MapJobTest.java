/*
 * Walks a store application through choosing its location on MapActivity and passing it back.
 * StoreApplyActivity's address icon starts the map for a result with request code 3000. The map is
 * first opened with location providers off, where a dialog leads to location settings. It is then
 * opened with them on, where fine location is requested, granted and answered. Search tips are fed
 * straight to onGetInputtips and one row is picked. The camera must centre on it, and the confirm
 * button returns lat and lon, which apply turns into its region and address fields.
 */
package com.example.cyymall.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.example.cyymall.R;
import com.example.cyymall.ui.activity.function.StoreAccountTestBase;
import com.example.cyymall.ui.activity.function.store.StoreApplyActivity;
import com.example.cyymall.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Choosing the shop's location on the map for the store application. */
public class MapJobTest extends StoreAccountTestBase {

    /**
     * Switches the GPS and network providers together, so the map sees location service as wholly
     * on or wholly off.
     */
    private static void locationService(boolean on) {
        LocationManager lm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /**
     * Builds an AMap input tip with a name, district, address and position, shaped like a search
     * result.
     */
    private static Tip tip(String name, String district, String address, double lat, double lon) {
        Tip tip = new Tip();
        tip.setName(name);
        tip.setDistrict(district);
        tip.setAddress(address);
        tip.setPostion(new LatLonPoint(lat, lon));
        return tip;
    }

    @Test
    public void pinTheShopOnTheMapAndReturnItToTheApplication() throws Exception {
        loggedInAs("13800000003");
        Robolectric.buildActivity(MainActivity.class).setup();
        StoreApplyActivity apply = Robolectric.buildActivity(StoreApplyActivity.class).setup().get();
        apply.binding.ivAddress.performClick();
        ShadowActivity.IntentForResult toMap = shadowOf(apply).getNextStartedActivityForResult();
        // 3000 is the request code that later pairs the map's result with apply's request.
        assertEquals(3000, toMap.requestCode);

        locationService(false);
        ActivityController<MapActivity> off = Robolectric.buildActivity(MapActivity.class, toMap.intent).setup();
        android.app.Dialog noService = null;
        // Scans every dialog shown so far for the one whose tvMessage reads 未开启位置服务. If several
        // match, the last one wins.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(R.id.tvMessage);
            if (message != null && "未开启位置服务".contentEquals(message.getText())) noService = d;
        }
        assertNotNull(noService);
        // The llLocation bar stays visible while location service is off.
        assertEquals(View.VISIBLE, off.get().binding.llLocation.getVisibility());
        noService.findViewById(R.id.tvYes).performClick();
        // The dialog's yes button opens the location source settings for a result.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(off.get()).getNextStartedActivityForResult().intent.getAction());

        locationService(true);
        ActivityController<MapActivity> on = Robolectric.buildActivity(MapActivity.class, toMap.intent).setup();
        MapActivity map = on.get();
        assertNotNull(find("定位权限使用说明"));
        // The permission explanation is shown, and fine location is the first permission
        // requested.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(map).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(map.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Grants the permission in the shadow application and hands the result to the activity
        // with request code 800, because nothing answers the request during the test.
        map.onRequestPermissionsResult(800, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        settle(300);

        map.binding.etAddress.setText("教工路");
        settle(500);
        // Delivers two tips as if the search returned them. The second, 教工路小区 at 30.2800,
        // 120.1320, is the one picked below.
        map.onGetInputtips(List.of(tip("教工路88号", "浙江省杭州市西湖区", "教工路88号", 30.2741, 120.1310),
                tip("教工路小区", "浙江省杭州市西湖区", "教工路100号", 30.2800, 120.1320)), AMapException.CODE_AMAP_SUCCESS);
        RecyclerView list = map.binding.recyclerView;
        AddressAdapter addresses = (AddressAdapter) list.getAdapter();
        assertEquals("教工路小区", addresses.getItem(1).getName());
        // Calls the adapter's click listener for position 1 directly instead of tapping a row
        // view.
        addresses.getOnItemClickListener().onItemClick(addresses, list, 1);
        LatLng centre = map.binding.mapView.getMap().getCameraPosition().target;
        // A tolerance of 1e-6 absorbs floating error but still tells the two tips apart: their
        // latitudes differ by 0.0059 and their longitudes by 0.001.
        assertEquals(30.2800, centre.latitude, 1e-6);
        assertEquals(120.1320, centre.longitude, 1e-6);

        map.binding.tvSure.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent picked = shadowOf(map).getResultIntent();
        assertEquals(30.2800, picked.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(120.1320, picked.getDoubleExtra("lon", 0), 1e-6);
        // Returns the map's result to apply as the answer to its original request.
        shadowOf(apply).receiveResult(toMap.intent, Activity.RESULT_OK, picked);
        // The tip's district 浙江省杭州市西湖区 comes back split into province, city and district joined by
        // spaces. The tip's address fills etAddress.
        assertEquals("浙江省 杭州市 西湖区", apply.binding.tvRegion.getText().toString());
        assertEquals("教工路100号", apply.binding.etAddress.getText().toString());
        // Destroys both map screens built in this test.
        off.destroy();
        on.destroy();
    }
}
