package app.entry;

/** Two texts of a barcode value: kind 1 a URL bookmark (title, URL), kind 0 an SMS (message, number). */
public record LabeledValue(int kind, String first, String second) {
}
