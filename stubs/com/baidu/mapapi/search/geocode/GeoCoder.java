// Stand-in for Baidu's GeoCoder (not served by any registry): no address service exists, so a reverse geocode answers
// at once, through the listener, with the point's coordinates as its address.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        // Answers before returning; Baidu's answers later.
        listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.location));
    }
}
