/*
 * One list type serves three record shapes. The constructor chosen fixes what each of the seven
 * positions means, so a reader must know the shape to index it.
 */
package app.widget;

import app.bridge.ChannelHandler;

import java.util.Arrays;
import java.util.List;

/** The seven values of a barcode's person name, contact info or calendar event, in order. */
public class ValueBundle {
    public final List<Object> values;

    public ValueBundle(String formatted, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
        // Arrays.asList gives a fixed-size list, so values can be replaced by index but not added
        // or removed.
        values = Arrays.asList(formatted, pronunciation, prefix, first, middle, last, suffix);
    }

    public ValueBundle(ValueBundle name, String organization, String title, List phones, List emails, List urls, List addresses) {
        values = Arrays.asList(name, organization, title, phones, emails, urls, addresses);
    }

    public ValueBundle(String summary, String description, String location, String organizer, String status, ChannelHandler start, ChannelHandler end) {
        values = Arrays.asList(summary, description, location, organizer, status, start, end);
    }
}
