/*
 * A read-only view of one scanned barcode. It gives the raw text and bytes, the format and type,
 * and the position as bounds and corners. It also gives each typed payload, such as Wi-Fi, phone,
 * URL, geo point or license. getPlaceInfo and getLinks both return the seven-slot ValueBundle.
 */
package app.source;

import app.entry.DetailEntry;
import app.entry.LabeledValue;
import app.entry.PhoneEntry;
import app.entry.RecordEntry;
import app.entry.SourceEntry;
import app.meta.MetadataEntry;
import app.widget.ValueBundle;

import android.graphics.Point;
import android.graphics.Rect;

/** The fields of a scanned barcode. */
public interface EntrySource {
    MetadataEntry getMetadata();

    ValueBundle getPlaceInfo();

    DetailEntry getDetails();

    PhoneEntry getPhone();

    RecordEntry getRecord();

    int getFormat();

    LabeledValue getUrl();

    String getLabel();

    String getTextValue();

    Rect getBounds();

    byte[] getBytes();

    ValueBundle getLinks();

    int getType();

    Point[] getCorners();

    SourceEntry getSource();

    LabeledValue getPhoneNumber();
}
