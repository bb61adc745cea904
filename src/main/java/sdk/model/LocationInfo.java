/*
 * Holds a position as int lat and lng plus a double accuracy, each set by its own setter with no
 * range check or scaling.
 */
package sdk.model;

public class LocationInfo {
    public int lat;
    public int lng;
    public double location_accuracy;

    public void setLat(int lat) {
        this.lat = lat;
    }

    public void setLng(int lng) {
        this.lng = lng;
    }

    public void setLocationAccuracy(double location_accuracy) {
        this.location_accuracy = location_accuracy;
    }
}
