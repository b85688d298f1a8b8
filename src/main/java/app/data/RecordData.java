package app.data;

/** A driver's license: its 14 text fields. */
public class RecordData {
    /**
     * Any of the fourteen fields is null when not set.
     */
    public String firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue, eighthValue,
            ninthValue, tenthValue, eleventhValue, twelfthValue, thirteenthValue, fourteenthValue;
}
