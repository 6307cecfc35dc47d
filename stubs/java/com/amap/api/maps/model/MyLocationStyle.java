/* Stand-in for the AMap SDK's MyLocationStyle (not served by any registry). */
package com.amap.api.maps.model;

public class MyLocationStyle {
}
