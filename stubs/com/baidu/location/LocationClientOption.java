// Stand-in for Baidu's LocationClientOption (not served by any registry): the report interval in ms (under 1000: once).
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
