/* Stand-in for the AMap SDK's CameraUpdate (not served by any registry). */
package com.amap.api.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
