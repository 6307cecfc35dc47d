/* Stand-in for the AMap SDK's MarkerOptions (not served by any registry): the settings are
   accepted; a map with no map service shows no marker. */
package com.amap.api.maps.model;

public final class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }
}
