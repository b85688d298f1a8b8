package app.menu;

/** A menu that a popup can show. */
public class MenuModel {
}
