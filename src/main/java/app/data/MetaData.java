package app.data;

/** Wi-Fi settings: SSID, password, encryption type. */
public class MetaData {
    /**
     * The fields follow the class comment's order: name, type, then code.
     */
    public String name, type;
    public int code;
}
