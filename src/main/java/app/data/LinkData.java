package app.data;

/** An address: type and lines. */
public class LinkData {
    public int kind;
    /**
     * kind is the address type; lines holds one address line each.
     */
    public String[] lines;
}
