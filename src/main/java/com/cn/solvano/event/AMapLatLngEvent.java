package com.cn.solvano.event;

/**
 * Posted by AMapLocationUtil after a new location fix has been stored in HomeHelper.
 */
public class AMapLatLngEvent {

    /**
     * Passed on unchanged; MainActivity sends these to the server as they are.
     */
    private double lat;
    private double lng;

    public AMapLatLngEvent(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
