/*
 * A one-method function from any object to any object.
 */
package app.func;

public interface Mapping {
    Object apply(Object input);
}
