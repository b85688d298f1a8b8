package app.entry;

/** A barcode's geo point. */
public record SourceEntry(double lat, double lng) {
}
