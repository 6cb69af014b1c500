// Stand-in for Baidu's SDKInitializer (not served by any registry): the stand-in map needs no key or setup.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
