/* Stand-in for the AMap SDK's AMap controller (not served by any registry): it takes markers,
   camera moves, an info window adapter and a location source, and shows nothing. Enabling my
   location activates the source, as the map does, with a listener that draws no dot. */
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public final class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private LocationSource locationSource;

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(location -> { });
        } else {
            locationSource.deactivate();
        }
    }
}
