// Stand-in for Baidu's GeoCodeResult (not served by any registry): the stand-in GeoCoder makes no forward geocodes.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
