package app.data;

import android.graphics.Point;

/** A scanned barcode: its raw data and, per value type, its parsed payload (null when absent). */
public class PlaceHolder {
    /**
     * Payload fields that are not set are null, so check them before reading.
     */
    public MetaData metadata;
    public PlaceData place;
    public DetailData details;
    public PhoneData phone;
    public RecordData record;
    public int format;
    public UrlData url;
    public String label;
    public Point[] corners;
    public byte[] bytes;
    public String textValue;
    public LinkGroup linkGroup;
    public int type;
    public SourceData source;
    public PhoneNumberData phoneNumber;
}
