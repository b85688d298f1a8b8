package app.data;

/** A calendar event: summary, description, location, organizer, status, start and end. */
public class LinkGroup {
    /**
     * In order: summary, description, location, organizer, status; the bounds are start and end.
     */
    public String firstValue, secondValue, thirdValue, fourthValue, fifthValue;
    public PlaceBoundsData firstBounds, secondBounds;
}
