// Stand-in for Baidu's MapPoi (not served by any registry): the stand-in map has no points of interest to click.
package com.baidu.mapapi.map;

public class MapPoi {
}
