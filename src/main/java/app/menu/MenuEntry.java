package app.menu;

/** A menu shown in a cascading popup. */
public class MenuEntry {
    /**
     * The menu shown at this level of the popup.
     */
    public final MenuModel menu;

    public MenuEntry(MenuModel menu) {
        this.menu = menu;
    }
}
