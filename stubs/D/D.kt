// Stand-in for AndroidX core's RequestExecutor.HandlerExecutor: runs tasks on a Handler's thread.
package D

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

class g(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) throw RejectedExecutionException("$handler is shutting down")
    }
}
