/*
 * Shows a hall's position on an AMap map and offers route planning in external map apps.
 * onCreateView builds the view through initview, which also reads the hall photo argument and
 * prepares the navigation popup, and only then registers on EventBus so that getLatLng can place
 * the marker when a LatlngEvent arrives. The map calls activate and deactivate through the
 * LocationSource interface to start and stop a single-shot location request, whose result comes
 * back in onLocationChanged. The title bar's right button opens the popup, whose entries hand the
 * stored latLng and title to one of the goTo methods, each gated by isInstalled.
 */
package net.telvilin.zhanwang.frags.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.event.LatlngEvent;
import net.telvilin.zhanwang.common.utils.GPSUtil;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CustomInfoWindowAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *   参会出行-->会馆位置 页面
 */
public class HallAddressFragment extends Fragment implements LocationSource, AMapLocationListener {
    /**
     * Lifecycle calls are forwarded to this view from initview (onCreate), onResume, onPause,
     * onSaveInstanceState and onDestroy, and the AMap controller is taken from it.
     */
    private MapView mapView;
    private View contentView;
    private AMap aMap;

    /**
     * latLng and title are set together, only by getLatLng; until an event arrives latLng is null,
     * which the popup clicks and the location callback both check.
     */
    private LatLng latLng;  //会馆位置
    private String title;   //会馆名
    /**
     * Read from the "img" argument in initview and later handed to the info window adapter when
     * the marker is added.
     */
    private String img;     //会馆照片

    private CustomTitleBar ctb;

    //popuwindow相关
    private PopupWindow popupWindow;

    /*地图相关*/
    private AMapLocationClientOption clientOption;                      //定位参数
    /**
     * Created in activate and nulled in deactivate, so a non-null value means a location request
     * has been started and not yet torn down by the map.
     */
    private AMapLocationClient locationClient;                          //定位提供的对象
    /**
     * Callback supplied by the map in activate; deactivate nulls it so that fixes arriving
     * afterwards are dropped.
     */
    private LocationSource.OnLocationChangedListener mListener;         //定位的监听器
    private MyLocationStyle myLocationStyle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map,container,false);
        // initview must run before registering, because the subscriber method uses aMap and img,
        // which initview sets; registering first could let an event reach a null map.
        initview(savedInstanceState, view);
        //注册eventbus
        EventBus.getDefault().register(this);
        return view;
    }

    //等待传过来的广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLatLng(LatlngEvent event){
        // Each event adds another marker without removing earlier ones, then pans to the new
        // point; changeLatLng moves only the centre, so the zoom of 15 set in initview is kept.
        latLng = new LatLng(event.getLatitude(), event.getLongitude());
        title = event.getTitle();
        aMap.addMarker(new MarkerOptions().position(latLng).title(event.getTitle()).snippet(""));
        // The adapter receives the whole event plus the photo path read from the arguments, so img
        // must already be set when the event is delivered.
        aMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getActivity(),event,img));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored once the map has deactivated the source (mListener null).
        if(mListener != null && aMapLocation != null){
            if(aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
                // Only a successful fix is forwarded; if the hall position is already known, the
                // camera is then moved back to it, so the page stays centred on the hall rather
                // than on the user.
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                //最初定位展示时标记到中心
                if (latLng != null) aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }else{
                // A failed fix is only logged with its code and message; nothing is shown to the
                // user.
                String errText = "定位失败," + aMapLocation.getErrorCode()+ ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The null guard makes repeated activate calls reuse the running client instead of
        // starting a second one.
        if(locationClient == null){
            locationClient = new AMapLocationClient(getActivity());
            clientOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数,设置是否只定位一次
            clientOption.setOnceLocation(true);
            // With once mode on, each startLocation call yields a single result, so
            // onLocationChanged normally runs once per activation.
            clientOption.setOnceLocationLatest(true);
            //设置定位参数
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client, then nulls it so that a later activate builds a fresh one
        // with the same options.
        mListener = null;
        if(locationClient != null){
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 初始化地图和标题栏
     */
    private void initview(Bundle savedInstanceState, View view) {
        mapView = (MapView) view.findViewById(R.id.map);
        // MapView.onCreate receives the saved state before getMap is used, so the map can restore
        // its own state.
        mapView.onCreate(savedInstanceState);
        // Requires arguments holding an "img" entry; if the fragment was created without
        // arguments, this line throws.
        img = (String) getArguments().getSerializable("img");

        initPopupWindow();


        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Zoom level 15 is set once here; every later camera move changes only the centre.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        // Registering this class as the location source lets the map call activate once
        // my-location is enabled on the next line.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);

        ctb = (CustomTitleBar) view.findViewById(R.id.ctb);
        // The left button finishes the hosting activity; the right button opens the navigation
        // popup.
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {
                showPopWindow();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreateView, so no further LatlngEvent
        // reaches this fragment after it is destroyed.
        mapView.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
        if(null != locationClient){
            locationClient.onDestroy();
        }
    }

    /**
     * 初始化popupwindow
     */
    private void initPopupWindow(){
        // The content is inflated without a parent and placed in a full-width, content-height
        // window.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_map, null, false);
        TextView tvGaode = (TextView) contentView.findViewById(R.id.tv_gaode);
        TextView tvBaidu = (TextView) contentView.findViewById(R.id.tv_baidu);
        TextView tvTengxun = (TextView) contentView.findViewById(R.id.tv_tengxun);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the outside-touchable flag can dismiss the popup
        // when the user taps outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);     //设置PopupWindow可点击
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);  //设置动画

        //监听
        tvGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each map option does nothing until getLatLng has supplied a position, and the
                // popup stays open in either case.
                if (latLng == null) return;
                goToGaodeMap(latLng.latitude,latLng.longitude, title);
            }
        });
        tvBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (latLng == null) return;
                goToBaiduMap(latLng.latitude,latLng.longitude,title);
            }
        });
        tvTengxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (latLng == null) return;
                goToTencentMap(latLng.latitude,latLng.longitude,title);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 显示popupwindow
     */
    private void showPopWindow(){
        View topView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_map, null);
        // The popup is anchored to a freshly inflated copy of the fragment layout and shown at the
        // bottom with no offset.
        popupWindow.showAtLocation(topView, Gravity.BOTTOM, 0, 0);
    }



    /**
     * 打开腾讯地图
     */
    private void goToTencentMap(double lat, double lng, String snippet){
        // Each goTo method shows a toast and returns early when isInstalled does not find the
        // target package.
        if (!isInstalled("com.tencent.map")) {
            T.showShort("请先安装腾讯地图客户端");
            return;
        }
        LatLng endLatLng = GPSUtil.BD2GCJ(new LatLng(lat, lng));//把百度经纬度转为高德经纬度
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                .append("&tocoord=").append(endLatLng.latitude).append(",").append(endLatLng.longitude)
                .append("&to=" + Uri.encode(snippet));
        startActivity( new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString())) );
    }

    /**
     * 打开高德地图
     */
    private void goToGaodeMap(double lat, double lng, String snippet) {
        if (!isInstalled("com.autonavi.minimap")) {
            T.showShort("请先安装高德地图客户端");
            return;
        }
        LatLng endLatLng = GPSUtil.BD2GCJ(new LatLng(lat, lng));//把百度经纬度转为高德经纬度
        // The URI carries the converted point, the URL-encoded title as keywords, and fixed dev
        // and style values; setPackage below limits the intent to the package that was checked.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("amap")
                .append("&lat=").append(endLatLng.latitude).append("&lon=").append(endLatLng.longitude)
                .append("&keywords=" + Uri.encode(snippet)).append("&dev=").append(0)
                .append("&style=").append(2);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 打开百度地图
     */
    private void goToBaiduMap(double lat, double lng, String snippet) {
        if (!isInstalled("com.baidu.BaiduMap")) {
            T.showShort("请先安装百度地图客户端");
            return;
        }
        //只设置终点，坐标按百度坐标系直接传入
        Intent intent = new Intent();
        // The raw lat and lng are concatenated, for example
        // destination=latlng:30.1,120.2|name:<encoded title>, and the host app's own package name
        // is sent as src.
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode(snippet) + "&mode=driving&src=" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    private boolean isInstalled(String packageName) {
        // Scans every installed package for an exact name match, querying the package manager
        // again on each call; it returns false when the list is null or nothing matches.
        List<PackageInfo> packageInfoList = getActivity().getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            for (PackageInfo packageInfo : packageInfoList) {
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
