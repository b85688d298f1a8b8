package keys

/** Told whether the framework handled a key event. */
interface KeyEventResponder {
    /**
     * Called once with the framework's answer for one event.
     */
    fun onHandled(handled: Boolean)
}
