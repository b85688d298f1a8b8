package app.data;

/** A phone number and its type. */
public class PhoneData {
    public String value;
    /**
     * kind is the phone type; value holds the number text.
     */
    public int kind;
}
