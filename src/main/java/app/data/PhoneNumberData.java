package app.data;

/** An SMS: message and phone number. */
public class PhoneNumberData {
    /**
     * firstValue is the message and secondValue the number, as above.
     */
    public String firstValue, secondValue;
}
