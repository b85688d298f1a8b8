package app.data;

/** A calendar date-time. */
public class PlaceBoundsData {
    /**
     * Typed as Object, so readers must cast it to the date-time type they expect.
     */
    public Object value;
}
