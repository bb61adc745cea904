package sdk.model;

/**
 * carrier and connect_type hold the integer codes produced by NetworkCodeMapper, with 0 meaning
 * unknown.
 */
public class NetworkInfo {
    /**
     * Field names are the JSON keys when serialized, so renaming one changes the request.
     */
    public int carrier;
    public int connect_type;
    /**
     * mac may be null, and Gson then leaves the key out.
     */
    public String mac;
    public String ua;

    public void setCarrier(int carrier) {
        this.carrier = carrier;
    }

    public void setConnectType(int connect_type) {
        this.connect_type = connect_type;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }
}
