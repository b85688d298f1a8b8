package app.data;

/** Contact info: name, organization, title, phones, emails, URLs, addresses. */
public class PlaceData {
    /**
     * corner is the name; the arrays hold phones, emails, URLs and addresses.
     */
    public CornerData corner;
    public String primaryText, secondaryText;
    public PhoneData[] phones;
    public DetailData[] details;
    public String[] lines;
    public LinkData[] links;
}
