package app.entry;

/** A barcode's address: type and lines. */
public record LinkEntry(int type, String[] lines) {
}
