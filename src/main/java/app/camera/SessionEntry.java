package app.camera;

import app.data.ResultSink;

/** A capture session kept in its sink; release finishes closing it. */
public class SessionEntry {
    public final ResultSink sink;
    public boolean released;

    public SessionEntry(ResultSink sink) {
        this.sink = sink;
    }

    /**
     * Only sets the flag; the entry stays in its sink's lists.
     */
    public void release() {
        released = true;
    }
}
