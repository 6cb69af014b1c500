// Stand-in for Baidu's MapStatusUpdate (not served by any registry): the status BaiduMap.setMapStatus applies.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
