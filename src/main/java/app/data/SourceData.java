package app.data;

/** A geo point: latitude, longitude. */
public class SourceData {
    /**
     * Unset fields read 0.0, which is also a valid coordinate.
     */
    public double firstValue, secondValue;
}
