package auth

/** The sign-in methods known for an e-mail address. */
class SignInMethodList(val methods: List<String>?)

/** What an action code is for, and the e-mail data it carries. */
class ActionCodeOutcome(val operation: Int, val info: EmailActionInfo?)

/**
 * email() answers the same as the email property; either may be null.
 */
class EmailActionInfo(val email: String?, val type: Int) {
    fun email() = email
}

/** A signed-in user: id, e-mail, and whether the account was just made. */
class AuthOutcome(val uid: String, val email: String?, val isNewUser: Boolean)
