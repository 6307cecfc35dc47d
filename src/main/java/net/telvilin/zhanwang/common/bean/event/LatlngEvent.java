package net.telvilin.zhanwang.common.bean.event;

/**
 * A hall's name and position, sent from the hall detail to its map page.
 */
public class LatlngEvent {

    private String title;
    private double latitude;
    private double longitude;

    public LatlngEvent(String title, double latitude, double longitude) {
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
