package app.data;

/** An email: type, address, subject, body. */
public class DetailData {
    /**
     * kind is the email type; the texts are address, subject and body, in order.
     */
    public int kind;
    public String firstText, secondText, thirdText;
}
