// Stand-in for Baidu's CoordType (not served by any registry).
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
