package app.data;

/** A person's name: formatted, pronunciation, prefix, first, middle, last, suffix. */
public class CornerData {
    /**
     * The fields follow the class comment's order, formatted name first and suffix last.
     */
    public String firstPart, secondPart, thirdPart, fourthPart, fifthPart, sixthPart, seventhPart;
}
