/*
 * Drives CallbackAdapter through its completion, success and failure callbacks for a range of kind
 * numbers, checking how each kind turns a Task result into an Outcome value. The done and failed
 * helpers build tasks that are already finished, so onComplete runs at once, and complete()
 * captures the Outcome handed to the callback. Failures are unwrapped into an AuthError code and
 * message pair for comparison.
 */
package app.core

import auth.ActionCodeOutcome
import auth.AuthOutcome
import auth.EmailActionInfo
import auth.SignInMethodList
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import messages.ActionCodeData
import messages.ActionCodeResponse
import messages.ActionOperation.*
import messages.AuthError
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import outcomes.Done
import outcomes.Outcome
import session.ClosableSession

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterAuthTest {
    private fun done(value: Any?) = TaskCompletionSource<Any?>().apply { setResult(value) }.task
    private fun failed(e: Exception) = TaskCompletionSource<Any?>().apply { setException(e) }.task

    /**
     * Relies on onComplete invoking the callback synchronously; if it did not, got would still be
     * null and the !! would throw.
     */
    private fun complete(kind: Int, task: Task<Any?>): Any? {
        var got: Outcome? = null
        CallbackAdapter({ o: Outcome -> got = o }, kind).onComplete(task)
        return got!!.value
    }

    /**
     * Throws ClassCastException if the value is not a Failure that wraps an AuthError, which also
     * fails the test.
     */
    private fun error(value: Any?) = ((value as Outcome.Failure).error as AuthError).let { it.code to it.message }

    @Test fun taskResults() {
        val methods = listOf("password")
        // Kind 21 returns an equal but separate list, so later changes to the source list cannot
        // leak into the result.
        val copy = complete(21, done(SignInMethodList(methods)))
        assertEquals(methods, copy)
        assertNotSame(methods, copy)
        // A null method list becomes an empty list, not null.
        assertEquals(emptyList<Any>(), complete(21, done(SignInMethodList(null))))

        val info = EmailActionInfo("a@b.c", 7)
        val sent = ActionCodeData("a@b.c", 2)
        val none = ActionCodeData(null, 3)
        val own = ActionCodeData("a@b.c", 7)
        // Operation codes 0 and 1 yield data with the email and 2, codes 2 and 5 echo the info's
        // email and 7, and 4, 6 and 9 yield empty data; code 9 maps to UNKNOWN.
        mapOf(0 to (PASSWORD_RESET to sent), 1 to (VERIFY_EMAIL to sent), 2 to (RECOVER_EMAIL to own),
            4 to (EMAIL_SIGN_IN to none), 5 to (VERIFY_AND_CHANGE_EMAIL to own),
            6 to (REVERT_SECOND_FACTOR_ADDITION to none), 9 to (UNKNOWN to none)).forEach { (op, want) ->
            assertEquals(ActionCodeResponse(want.first, want.second), complete(22, done(ActionCodeOutcome(op, info))))
        }
        // Null info still maps code 0 to PASSWORD_RESET but falls back to the empty data shape.
        assertEquals(ActionCodeResponse(PASSWORD_RESET, none), complete(22, done(ActionCodeOutcome(0, null))))

        assertEquals("tok", complete(23, done("tok")))
        // A null token becomes an empty string.
        assertEquals("", complete(23, done(null)))
        for (kind in listOf(24, 25, 26, 28)) {
            assertEquals(mapOf("uid" to "u1", "email" to "a@b.c", "isNewUser" to true),
                complete(kind, done(AuthOutcome("u1", "a@b.c", true))))
        }
        assertSame(Done.INSTANCE, complete(27, done(null)))
        assertSame(Done.INSTANCE, complete(20, done(null)))

        // Every completing kind reports any failure as UNKNOWN and carries the exception's message
        // unchanged.
        for (kind in listOf(20, 21, 22, 23, 24, 25, 26, 27, 28)) {
            assertEquals("UNKNOWN" to "boom", error(complete(kind, failed(Exception("boom")))))
        }
        val unlinked = "User was not linked to an account with the given provider."
        // For kind 25 only, a message bracketed as "[ ... ]" is stripped to its inner text and
        // mapped to NO_SUCH_PROVIDER.
        assertEquals("NO_SUCH_PROVIDER" to unlinked, error(complete(25, failed(Exception("[ $unlinked ]")))))

        var closed = 0
        // Kinds 9 and 11 close their target once the task completes, which is why the counter
        // reaches 2.
        CallbackAdapter(object : ClosableSession { override fun close() { closed++ } }, 9).onComplete(done(null))
        CallbackAdapter(object : ChangeListener { override fun close() { closed++ } }, 11).onComplete(done(null))
        assertEquals(2, closed)
    }

    @Test fun successAndFailure() {
        // Each of these kinds passes the success value through to the callback unchanged.
        for (kind in listOf(10, 12, 17, 18, 19, 13)) {
            var got: Any? = null
            CallbackAdapter({ v: Any? -> got = v }, kind).onSuccess("v$kind")
            assertEquals("v$kind", got)
        }
        var message: String? = null
        val handler = CallbackAdapter({ m: String -> message = m }, 13)
        handler.onFailure(Exception("boom"))
        assertEquals("boom", message)
        // An exception without a message is reported by its class name.
        handler.onFailure(IllegalStateException())
        assertEquals("java.lang.IllegalStateException", message)
    }
}
