package app.storage;

/** Where events are kept. */
public interface EventStore {
}
