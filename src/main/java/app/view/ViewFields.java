package app.view;

import java.lang.reflect.Field;

/** Reflection cache of the view helpers; nothing is looked up yet. */
public class ViewFields {
    public static Field cachedField;
}
