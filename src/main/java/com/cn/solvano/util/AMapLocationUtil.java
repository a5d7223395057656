/*
 * Wraps one AMap location client. Creating the single instance builds the client with
 * high-accuracy, address-returning options at a one-minute interval and attaches the listener;
 * startLocation and stopLocation then drive it. Each successful fix with a nonzero latitude is
 * copied into HomeHelper's shared location fields and posted as an AMapLatLngEvent on the default
 * EventBus. Failed fixes are only logged.
 */
package com.cn.solvano.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cn.solvano.event.AMapLatLngEvent;
import com.cn.solvano.ui.MyApplication;
import com.cn.solvano.ui.help.HomeHelper;

import org.greenrobot.eventbus.EventBus;

public class AMapLocationUtil {

    private static AMapLocationUtil instance;

    /**
     * initLocation runs here, so the client and its options exist as soon as getInstance returns.
     * The client is built on the application context, not on an activity.
     */
    private AMapLocationUtil() {
        initLocation();
    }

    public static AMapLocationUtil getInstance() {
        if (instance == null) {
            synchronized (AMapLocationUtil.class) {
                if (instance == null) {
                    instance = new AMapLocationUtil();
                }
            }
        }
        return instance;
    }

    public AMapLocationClient mLocationClient = null;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initLocation attaches it.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        /**
         * 高德定位回调：定位成功后保存经纬度、城市、地址和 POI，并发出经纬度事件
         */
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means success; any other code goes to the error log together with
                // its info text.
                if (amapLocation.getErrorCode() == 0) {
                    double latitude = amapLocation.getLatitude();//获取纬度
                    double longitude = amapLocation.getLongitude();//获取经度
                    String province = amapLocation.getProvince();//获取省份
                    String city = amapLocation.getCity();//获取城市
                    String area = amapLocation.getDistrict();//获取区域
                    String poiName = amapLocation.getPoiName();//当前的位置信息
                    // 联系地址
                    String address = amapLocation.getAddress();
                    LogUtil.d("onReceiveLocation: 高德地图---" + "纬度=" + latitude + "   经度=" + longitude + "\n address=" + address + "\npro=" + province
                            + "\ncity=" + city + "\narea=" + area + "\npoi=" + poiName
                            + "\n thread=" + Thread.currentThread().getName()
                    );

                    // A latitude of exactly 0 counts as no usable fix: nothing is stored and no
                    // event is posted, so HomeHelper keeps its previous values.
                    if (latitude != 0) {
                        HomeHelper.getInstance().setmLat(latitude);
                        HomeHelper.getInstance().setmLng(longitude);
                        HomeHelper.getInstance().setmCurCity(city);
                        HomeHelper.getInstance().setmCurAddr(address);
                        HomeHelper.getInstance().setmPoiStr(poiName);

                        // Posted after HomeHelper is updated, so a subscriber that reads
                        // HomeHelper when the event arrives sees this fix's city and address.
                        EventBus.getDefault().post(new AMapLatLngEvent(latitude, longitude));

                    }

                } else {
                    //定位失败
                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    public AMapLocationClientOption mLocationOption = null;

    public void stopLocation() {

        // mLocationClient is a public field, so start and stop check it for null before using it.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    public void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    /**
     * Sets an interval of 1 * 60 * 1000 = 60,000 ms, turns the location cache off and uses a
     * 20-second network timeout. Each call builds a new client and option set and replaces both
     * fields; an earlier client is not stopped here.
     */
    public void initLocation() {
        mLocationClient = new AMapLocationClient(MyApplication.getContext());
//设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
//初始化定位参数
        mLocationOption = new AMapLocationClientOption();
//设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
        mLocationOption.setInterval(1 * 60 * 1000);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
//关闭定位缓存
        mLocationOption.setLocationCacheEnable(false);
//设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }


}
