package messages

import outcomes.Outcome

/** Gets the outcome of an auth-level call. */
typealias ResultCallback = (Outcome) -> Unit

/** Gets the outcome of a user-level call. */
typealias ResponseCallback = (Outcome) -> Unit

/**
 * UNKNOWN stands for any operation not listed.
 */
enum class ActionOperation {
    PASSWORD_RESET, VERIFY_EMAIL, RECOVER_EMAIL, EMAIL_SIGN_IN, VERIFY_AND_CHANGE_EMAIL,
    REVERT_SECOND_FACTOR_ADDITION, UNKNOWN
}

/**
 * email may be null; type is an int code.
 */
data class ActionCodeData(val email: String?, val type: Int)

/**
 * The operation together with the data its action code carries.
 */
data class ActionCodeResponse(val operation: ActionOperation, val data: ActionCodeData)

/** An error as Dart gets it: code, message and details. */
class AuthError(val code: String, message: String?, val details: Any?) : Exception(message)
