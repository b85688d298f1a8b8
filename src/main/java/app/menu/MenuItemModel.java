package app.menu;

/** A menu item; subMenu is the menu it opens, or null. */
public class MenuItemModel {
    /**
     * Null for an item that opens no submenu.
     */
    public final MenuModel subMenu;

    public MenuItemModel(MenuModel subMenu) {
        this.subMenu = subMenu;
    }
}
