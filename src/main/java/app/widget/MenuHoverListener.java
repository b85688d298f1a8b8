package app.widget;

import app.menu.MenuItemModel;
import app.menu.MenuModel;

import android.view.MenuItem;

/** Told when the pointer enters or leaves a menu item. */
public interface MenuHoverListener {
    /**
     * The pointer entered item; a submenu may be scheduled to open.
     */
    void scheduleNext(MenuModel menu, MenuItemModel item);

    /**
     * The pointer left item; drops what was pending for menu.
     */
    void cancelPending(MenuModel menu, MenuItem item);
}
