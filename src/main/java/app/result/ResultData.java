package app.result;

import android.content.Intent;

/** An activity result: its code and data. */
public class ResultData {
    /**
     * The result code as the finished activity set it.
     */
    public final int code;
    public final Intent data;

    public ResultData(int code, Intent data) {
        this.code = code;
        this.data = data;
    }
}
