/*
 * Lets the user pick an address on an AMap map and returns it to the caller. Once location is on
 * and permission is settled, initMap sets up the map, a one-shot location fix and a marker that
 * stays at the camera centre. When the camera stops moving, the centre is reverse-geocoded. The
 * resulting formatted address, or text typed into etAddress, becomes an input-tips query whose
 * results fill the address list. Tapping a list item selects it and moves the camera. tvSure
 * returns the chosen item's lat, lon, region and address with RESULT_OK.
 */
package com.example.cyymall.ui.activity.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.cyymall.nets.config.SPConfig;
import com.example.cyymall.R;
import com.example.cyymall.databinding.ActivityMapBinding;
import com.example.cyymall.mvvm.activity.CyyBaseVMActivity;
import com.example.cyymall.ui.custom_view.CyyDialog;
import com.example.cyymall.ui.custom_view.CyyIconToast;
import com.example.cyymall.ui.popup.PermissionTipPopup;
import com.example.cyymall.utils.DataUtils;
import com.example.cyymall.utils.JsonUtils;
import com.example.cyymall.utils.JumpPermissionManagement;
import com.example.cyymall.utils.LogUtils;
import com.example.cyymall.utils.RepeatedClickUtil;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends CyyBaseVMActivity<ActivityMapBinding, MapViewModel> implements Inputtips.InputtipsListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {
    private AMap mAMap;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * When true, the next onCameraChangeFinish is swallowed instead of reverse-geocoding. This
     * stops the first settle and a move made by tapping a list item from replacing the list.
     */
    public boolean isFirst = true;
    private GeocodeSearch geocoderSearch;
    private AddressAdapter adapter;
    /**
     * City used to bias input-tips queries; set first from the location fix and then from each
     * reverse-geocode result.
     */
    private String city = "";
    /**
     * Item last tapped in the list; it stays null until a tap, and tvSure refuses to finish while
     * it is null.
     */
    private AddressBean addressBean = null;

    @Override
    public ActivityMapBinding getViewBinding() {
        return ActivityMapBinding.inflate(getLayoutInflater());
    }

    /**
     * 权限提示框
     */
    private PermissionTipPopup permissionTipPopup;

    @Override
    protected Class<MapViewModel> getViewModelClass() {
        return MapViewModel.class;
    }

    @Override
    public void startObserver() {

    }

    private void initPermissionTipPopup() {
        permissionTipPopup = new PermissionTipPopup(mContext);
    }

    private void showPermissionTipPopup() {
        if (permissionTipPopup.isShowing() == false) {
            permissionTipPopup.showPopupWindow();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The MapView lifecycle is forwarded by hand here and in onResume, onPause and onDestroy.
        binding.mapView.onCreate(savedInstanceState); // 此方法必须重写

        //初始化定位
        initLocationService();
        //初始化权限提示
        initPermissionTipPopup();
        // Runs after the popup is created, because requestLocationPermission may show it straight
        // away.
        initLocationPermission();
    }

    /**
     * Can run several times, from requestLocationPermission, onResume and the permission result.
     * The mAMap null check keeps setUpMap, and so the marker, location client and camera listener,
     * to a single setup. init still builds a fresh GeocodeSearch on every call.
     */
    private void initMap() {
        LogUtils.e("1111", "222222222222222");
        if (mAMap == null) {
            LogUtils.e("1111", "444444444444444444444");
            mAMap = binding.mapView.getMap();
            /**
             * 方法必须重写 设置amap属性
             */
            UiSettings mUiSettings = mAMap.getUiSettings();
            mUiSettings.setRotateGesturesEnabled(false);// 禁止地图旋转操作
            //地图缩放级别
            mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));
            setUpMap();
        }
        init();
    }

    /**
     * 初始化GeocodeSearch
     */
    private void init() {
        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Re-reads the same map that initMap already stored, so both paths use one AMap instance.
        mAMap = binding.mapView.getMap();

        UiSettings mUiSettings = mAMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);


        //定位图标

        Marker marker = mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_my_location)))
                .draggable(false));


        // 设置定位监听
        try {
            // 初始化定位
            mLocationClient = new AMapLocationClient(mContext);
            // 初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 获取一次定位结果
            mLocationOption.setOnceLocation(true);
            // 给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 设置定位回调监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            //定位成功回调信息，设置相关消息
                            LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                            // The fix supplies the starting city for tips queries, and its address
                            // is sent to the view model.
                            city = amapLocation.getCity();
                            viewModel.setDeviceRecord(amapLocation.getAddress());
                            //定位到当前位置
                            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

                            if (mLocationClient != null) {
                                // With setOnceLocation(true) one fix per start is expected, and
                                // stopping here ends the request; ivLocation starts a new one on
                                // each tap.
                                mLocationClient.stopLocation();
                            }
                        }
                    }
                }
            });
            // 启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            // A location client that cannot be built is rethrown unchecked rather than leaving the
            // screen without a map listener.
            throw new RuntimeException(e);
        }
        //可视区域变化监听事件
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (cameraPosition != null) {
                    LatLng latLng = cameraPosition.target;
                    if (latLng != null) {
                        // Keeps the marker at the camera target throughout every pan, so it always
                        // marks the point that will be geocoded.
                        marker.setPosition(latLng);
                    }
                }


            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // Skips exactly one settle and clears the flag; after that every settle triggers a
                // lookup.
                if (isFirst) {
                    isFirst = false;
                    return;
                }

                if (cameraPosition != null) {
                    LatLng latLng = cameraPosition.target;
                    if (latLng == null) {
                        return;
                    }
                    double locationX = latLng.latitude;  //获取纬度
                    double locationY = latLng.longitude; //获取经度
                    LatLonPoint latLonPoint = new LatLonPoint(locationX, locationY);

                    // Searches within 200 m of the camera target, treating the point as AMap
                    // coordinates. The answer arrives in onRegeocodeSearched.
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
                    try {
                        geocoderSearch.getFromLocationAsyn(query);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }

                }

            }
        });


    }

    @Override
    public void initData() {
        initAdapter();
        initListener();
    }

    private CyyDialog dialog;

    private void initLocationService() {
        // With location services off, only the settings dialog is shown; the map is not set up
        // here.
        if (LocationUtil.isLocationEnabled() == false) {
            //未打开定位服务
            initDialog();
        }
    }

    private void initLocationPermission() {
        //已打开定位服务才进行定位权限作业
        if (LocationUtil.isLocationEnabled() == true) {
            requestLocationPermission();
        }
    }

    /**
     * 请求定位权限
     * 定位服务已开启
     */
    private void requestLocationPermission() {
        // A false result from LocationUtil.getLocationPermission() goes straight to initMap. A
        // true result goes to either the rationale dialog or a new permission request.
        if (LocationUtil.getLocationPermission() == false) {
            //已获得定位权限
            initMap();
        } else {
            //未获得定位权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                //之前拒绝过
                initPermissionDialog();
            } else {
                //弹出授权提示框

                //授权提示语
                showPermissionTipPopup();
                //提示内容
                String content = "示例商城需申请定位权限以便能获取门店的经纬度，方便后续订单配送。拒绝或取消授权不会影响使用其他服务";
                // The popup stays up while the system permission prompt is open and is dismissed
                // in onRequestPermissionsResult.
                permissionTipPopup.setView("定位权限使用说明", content);

                //申请定位权限
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        SPConfig.LOCATION_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * 初始化定位权限dialog
     */
    private CyyDialog permissionDialog;

    private void initPermissionDialog() {
        // A new dialog is built on each call, unlike dialog and locationDialog, which are reused.
        permissionDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        permissionDialog.setTitle(getString(R.string.cyy_location_title));
        permissionDialog.setMessage(getString(R.string.cyy_location));


        permissionDialog.setNoOnclickListener("取消", () -> permissionDialog.dismiss());
        permissionDialog.setYesOnclickListener("去打开", () -> {
            permissionDialog.dismiss();
            JumpPermissionManagement.GoToSetting(mContext);
        });
        permissionDialog.show();
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        // Reused between calls; the text and listeners are set again each time before show.
        if (dialog == null) {
            dialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        }
        dialog.setMessage("未开启位置服务");
        dialog.setYesOnclickListener("去开启", new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opens the system location-source settings. onResume re-checks the state when the
                // user comes back.
                startActivityForResult(intent, SPConfig.REQUEST_CHECK_SETTINGS);
            }
        });

        dialog.setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 初始化dialog
     */
    private CyyDialog locationDialog;

    /**
     * Shown when tvSure is pressed before any list item has been picked.
     */
    private void initLocationDialog() {
        if (locationDialog == null) {
            locationDialog = new CyyDialog(mContext, R.style.cyy_basic_ui_MyDialog);
        }
        locationDialog.setMessage("请选择详细地址");
        locationDialog.setYesOnclickListener("确定", new CyyDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                locationDialog.dismiss();
            }
        });

        locationDialog.setNoOnclickListener("取消", new CyyDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                locationDialog.dismiss();
            }
        });
        locationDialog.show();
    }

    private void initAdapter() {
        adapter = new AddressAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Marks the tapped position as selected in the data, then redraws the whole list.
                DataUtils.setAddressSelect(adapter.getData(), position);
                adapter.notifyDataSetChanged();
                addressBean = adapter.getItem(position);
                // Moves the camera only when both coordinates are non-zero, so a tip without a
                // point can still be selected and returned but does not move the map.
                if (addressBean != null && addressBean.getLat() != 0 && addressBean.getLon() != 0) {

                    // The CameraPosition arguments are target, zoom 15, tilt 0 and bearing 30.
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(addressBean.getLat(), addressBean.getLon()), 15, 0, 30));
                    if (mAMap != null) {
                        // Set before the move so the settle caused by the tap does not
                        // reverse-geocode and overwrite the list the user is choosing from.
                        isFirst = true;
                        mAMap.moveCamera(mCameraUpdate);
                    }

                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        binding.etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyWord = s.toString().trim();
                // Blank or whitespace-only input sends no query and leaves the current list as it
                // is.
                if (TextUtils.isEmpty(keyWord)) {
                    return;
                }
                InputtipsQuery inputquery = new InputtipsQuery(keyWord, city);
                // Passes city only as a bias; results outside it are still returned.
                inputquery.setCityLimit(false);//不限制在当前城市
                Inputtips inputTips = new Inputtips(mContext, inputquery);
                inputTips.setInputtipsListener(MapActivity.this);
                inputTips.requestInputtipsAsyn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //我的定位
        binding.ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocationClient != null) {
                    mLocationClient.startLocation();
                }
            }
        });

        binding.llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps repeated quickly on the same view id are ignored.
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                //点击去开启位置权限
                if (LocationUtil.isLocationEnabled() == false) {
                    //未打开定位服务
                    initDialog();
                    return;
                }
                // The same true result that sends requestLocationPermission away from initMap also
                // opens app settings here.
                if (LocationUtil.getLocationPermission() == true) {
                    JumpPermissionManagement.GoToSetting(mContext);
                }
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is returned until a list item has been tapped; the prompt dialog is
                // shown instead.
                if (addressBean == null) {
                    initLocationDialog();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("lat", addressBean.getLat());
                intent.putExtra("lon", addressBean.getLon());
                intent.putExtra("region", addressBean.getRegion());
                intent.putExtra("address", addressBean.getAddress());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });


    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        binding.mapView.onResume();

        // Re-checks on every resume so that changes made in settings take effect. When both checks
        // pass the map is set up and llLocation is hidden; otherwise llLocation stays visible.
        if (LocationUtil.isLocationEnabled() == true && LocationUtil.getLocationPermission() == false) {
            //已打开定位服务并已获得定位权限
            initMap();
            binding.llLocation.setVisibility(View.GONE);
        } else {
            binding.llLocation.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        binding.mapView.onPause();
        super.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        binding.mapView.onDestroy();
        // Stops and drops the client so no further fix reaches the activity after destruction.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient = null;
            mLocationOption = null;
        }
        super.onDestroy();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only a success code with a non-null formatted address leads to a new query; any other
        // result leaves the list and city unchanged.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                city = regeocodeResult.getRegeocodeAddress().getCity();
                LogUtils.e("", "province=" + regeocodeResult.getRegeocodeAddress().getProvince() + "city=" + regeocodeResult.getRegeocodeAddress().getCity() + "country" + regeocodeResult.getRegeocodeAddress().getDistrict());
                LogUtils.e("", "111=" + regeocodeResult.getRegeocodeAddress().getFormatAddress());

                // The full formatted address is used as the keyword, so the list shows places
                // matching the point under the marker.
                String keyWord = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                InputtipsQuery inputquery = new InputtipsQuery(keyWord, city);
                inputquery.setCityLimit(false);//不限制在当前城市
                Inputtips inputTips = new Inputtips(mContext, inputquery);
                inputTips.setInputtipsListener(MapActivity.this);
                inputTips.requestInputtipsAsyn();
            }
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Failure codes are only logged, and the existing list stays on screen.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (list != null) {
                int size = list.size();
                List<AddressBean> addressBeans = new ArrayList<>();
                for (int j = 0; j < size; j++) {
                    Tip tip = list.get(j);
                    if (tip != null) {
                        AddressBean addressBean = new AddressBean();
                        LatLonPoint point = tip.getPoint();
                        addressBean.setName(tip.getName());
                        // Tips without a point keep the bean's default coordinates, which the
                        // item-click check then refuses to move the camera to.
                        if (point != null) {
                            addressBean.setLat(point.getLatitude());
                            addressBean.setLon(point.getLongitude());
                        }
                        addressBean.setRegion(tip.getDistrict());
                        addressBean.setAddress(tip.getAddress());
                        addressBeans.add(addressBean);
                        LogUtils.e("", "tip=" + JsonUtils.toJsonString(tip));
                    }
                }
                // An empty result keeps the previous list rather than clearing it.
                if (addressBeans.size() > 0) {
                    adapter.setList(addressBeans);
                }

                adapter.notifyDataSetChanged();

            }
        } else {
            LogUtils.e(getApplicationContext(), "" + i);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Closes the explanation popup, then sets up the map only if the first and only requested
        // permission was granted.
        if (requestCode == SPConfig.LOCATION_PERMISSION_REQUEST_CODE) {


            if (permissionTipPopup != null && permissionTipPopup.isShowing()) {
                permissionTipPopup.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initMap();
            } else {
                //提示位置权限被拒绝
                CyyIconToast.show("位置权限被拒绝，无法进行定位操作", 0, CyyIconToast.LEVEL_WARN);

            }


        } else if (requestCode == SPConfig.REQUEST_CHECK_SETTINGS) {
            LogUtils.e("", "位置服务");
        }

    }


    /**
     * Required by LocationSource and left empty; location goes through mLocationClient and not
     * through the map's location layer.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

}
