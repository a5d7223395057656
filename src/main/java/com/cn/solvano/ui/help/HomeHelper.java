/*
 * Holds home-screen state in one lazily created, process-wide instance. It keeps the last location
 * fix (latitude, longitude, city, address and POI name), which the AMapLocationUtil callback
 * writes. It also keeps the focus-feed hot-topic and banner lists, plus two flags recording
 * whether those lists were already inserted. Each field starts as null, 0.0 or false until a
 * setter runs, and nothing here synchronizes reads with writes.
 */
package com.cn.solvano.ui.help;

import com.cn.solvano.bean.home.FocusDynamicBean;

import java.util.List;

public class HomeHelper {

    private static HomeHelper instance;

    public HomeHelper() {
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building one.
     */
    public static HomeHelper getInstance() {
        if (instance == null) {
            synchronized (HomeHelper.class) {
                if (instance == null) {
                    instance = new HomeHelper();
                }
            }
        }
        return instance;
    }

    private String mCurCity,mPoiStr,mCurAddr;

    public String getmCurCity() {
        return mCurCity;
    }

    public void setmCurCity(String mCurCity) {
        this.mCurCity = mCurCity;
    }

    public String getmPoiStr() {
        return mPoiStr;
    }

    public void setmPoiStr(String mPoiStr) {
        this.mPoiStr = mPoiStr;
    }

    public String getmCurAddr() {
        return mCurAddr;
    }

    public void setmCurAddr(String mCurAddr) {
        this.mCurAddr = mCurAddr;
    }

    /**
     * Both stay 0.0 until the first successful fix, because the location callback stores only
     * fixes whose latitude is nonzero.
     */
    private double mLat,mLng;

    public double getmLat() {
        return mLat;
    }

    public void setmLat(double mLat) {
        this.mLat = mLat;
    }

    public double getmLng() {
        return mLng;
    }

    public void setmLng(double mLng) {
        this.mLng = mLng;
    }

    private List<FocusDynamicBean.HotTopicBean> mFocusHotTopicList;
    private List<FocusDynamicBean.RoundBean> mFocusAdsList;

    public List<FocusDynamicBean.HotTopicBean> getmFocusHotTopicList() {
        return mFocusHotTopicList;
    }

    public void setmFocusHotTopicList(List<FocusDynamicBean.HotTopicBean> mFocusHotTopicList) {
        this.mFocusHotTopicList = mFocusHotTopicList;
    }

    public List<FocusDynamicBean.RoundBean> getmFocusAdsList() {
        return mFocusAdsList;
    }

    public void setmFocusAdsList(List<FocusDynamicBean.RoundBean> mFocusAdsList) {
        this.mFocusAdsList = mFocusAdsList;
    }

    /**
     * Writes the same field as setmFocusHotTopicList, so either setter has the same effect.
     */
    public void setFocusHotTopicList(List<FocusDynamicBean.HotTopicBean> mFocusHotTopicList){
        this.mFocusHotTopicList=mFocusHotTopicList;
    }
    /**
     * Writes the same field as setmFocusAdsList.
     */
    public void setFocusAds(List<FocusDynamicBean.RoundBean> mFocusAdsList){
        this.mFocusAdsList=mFocusAdsList;
    }

    public boolean isHasInsertFocusHotTopic() {
        return hasInsertFocusHotTopic;
    }

    public void setHasInsertFocusHotTopic(boolean hasInsertFocusHotTopic) {
        this.hasInsertFocusHotTopic = hasInsertFocusHotTopic;
    }

    public boolean isHasInsertFocusAdsTopic() {
        return hasInsertFocusAdsTopic;
    }

    public void setHasInsertFocusAdsTopic(boolean hasInsertFocusAdsTopic) {
        this.hasInsertFocusAdsTopic = hasInsertFocusAdsTopic;
    }

    /**
     * Both start false and are read back through isHasInsertFocusHotTopic and
     * isHasInsertFocusAdsTopic.
     */
    private boolean hasInsertFocusHotTopic ,hasInsertFocusAdsTopic;

    /**
     * Same effect as setHasInsertFocusHotTopic.
     */
    public void hasInsertFocusHotTopic(boolean hasInsertFocusHotTopic){
        this.hasInsertFocusHotTopic = hasInsertFocusHotTopic;
    }



}
