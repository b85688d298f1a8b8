package app.data;

/** A URL bookmark: title and URL. */
public class UrlData {
    /**
     * firstValue is the title and secondValue the URL.
     */
    public String firstValue, secondValue;
}
