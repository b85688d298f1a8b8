package outcomes

/** A call's result: its value, or a [Failure]. */
class Outcome(val value: Any?) {
    /**
     * Wraps the error so a failure can stand where a value goes.
     */
    class Failure(val error: Throwable)
}

/** The result of a call that gives nothing back. */
class Done private constructor() {
    companion object {
        /**
         * The private constructor allows no instance but this one.
         */
        val INSTANCE = Done()
    }
}
