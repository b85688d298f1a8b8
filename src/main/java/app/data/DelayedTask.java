package app.data;

import app.bridge.ChannelHandler;
import app.menu.MenuEntry;
import app.menu.MenuItemModel;
import app.menu.MenuModel;
import app.menu.MenuPopup;

import java.util.List;

/**
 * Opens the hovered item's submenu in the popup, first closing the shown menus from next on
 * (next is null when the hovered menu is the last shown).
 */
public class DelayedTask implements Runnable {
    private final ChannelHandler owner;
    private final MenuEntry next;
    private final MenuItemModel item;

    public DelayedTask(ChannelHandler owner, MenuEntry next, MenuItemModel item, MenuModel menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
    }

    @Override
    public void run() {
        List<MenuEntry> shown = ((MenuPopup) owner.target).shownMenus;
        // Closes next and every menu shown after it; a next that is not shown closes nothing.
        int at = shown.indexOf(next);
        if (at >= 0) {
            shown.subList(at, shown.size()).clear();
        }
        // A leaf item only closes menus and adds no new entry.
        if (item.subMenu != null) {
            shown.add(new MenuEntry(item.subMenu));
        }
    }
}
