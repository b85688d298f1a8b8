package app.meta;

/** A barcode's Wi-Fi settings: encryption type, SSID, password. */
public record MetadataEntry(int encryption, String ssid, String password) {
}
