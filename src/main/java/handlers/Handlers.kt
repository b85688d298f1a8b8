package handlers

/** Gets the message of a failure. */
typealias ErrorHandler = (String) -> Unit

/**
 * Gets the value of a successful call.
 */
typealias SuccessHandler = (Any?) -> Unit

/**
 * Gets one value of any type.
 */
typealias ValueHandler = (Any?) -> Unit
