package app.entry;

/** A barcode's driver's license: its 14 text fields in order. */
public record RecordEntry(String... fields) {
}
