package app.image;

/** What an image is decoded for. */
public interface DecodeRequest {
}
