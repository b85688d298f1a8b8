package app.entry;

/** A barcode's phone: number and type. */
public record PhoneEntry(String number, int type) {
}
