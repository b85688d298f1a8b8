package support

import android.os.Looper
import auth.AuthOutcome
import messages.AuthError
import outcomes.Outcome
import java.util.concurrent.Executor

/** Where a component factory finds what it depends on. */
interface Container

/**
 * Every exception maps to code UNKNOWN; a null e gives a null message.
 */
object ErrorMapper {
    /** The error sent to Dart for an exception. */
    fun map(e: Exception?) = AuthError("UNKNOWN", e?.message, null)
}

object Failures {
    fun of(error: Throwable) = Outcome.Failure(error)
}

/**
 * No thread hop, so a task runs before execute returns.
 */
object InlineExecutor {
    /** Runs each task at once, on the calling thread. */
    fun get() = Executor { it.run() }
}

/**
 * Throws IllegalStateException with that message when called off the main thread.
 */
object LogGate {
    /** Fails unless called on the main thread. */
    fun check() = check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
}

/**
 * Keys uid, email and isNewUser; email may be null.
 */
object ResultMapper {
    /** The credential message sent to Dart for a sign-in result. */
    fun toMessage(result: AuthOutcome): Any? =
        mapOf("uid" to result.uid, "email" to result.email, "isNewUser" to result.isNewUser)
}
