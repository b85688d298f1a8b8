package credentials

/** Told when a stored credential has been cleared. */
typealias CredentialHandler = (Any?) -> Unit

/** Told when the credential state has been cleared. */
typealias CredentialStateHandler = (Any?) -> Unit
