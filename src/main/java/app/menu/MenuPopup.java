package app.menu;

import android.os.Handler;

import java.util.ArrayList;

/** A cascading menu popup: the menus it shows, in order, and the handler that opens submenus on hover. */
public class MenuPopup {
    public final Handler handler;
    /**
     * Outermost menu first; each later entry is a submenu opened from it.
     */
    public final ArrayList<MenuEntry> shownMenus = new ArrayList<>();

    public MenuPopup(Handler handler) {
        this.handler = handler;
    }
}
