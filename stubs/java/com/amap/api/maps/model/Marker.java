/* Stand-in for the AMap SDK's Marker (not served by any registry): a marker on a map that shows
   nothing. */
package com.amap.api.maps.model;

public final class Marker {
}
