package app.entry;

/** A barcode's email: type, address, subject, body. */
public record DetailEntry(int type, String address, String subject, String body) {
}
