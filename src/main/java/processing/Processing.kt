package processing

import app.concurrent.PendingResult

/** A surface provided later, through its completer. */
class DeferredSurface {
    /**
     * Null until a completer is attached.
     */
    var completer: PendingResult? = null
}

/** A processor output, holding the completer of its close future. */
class OutputSurface {
    /**
     * Null until the close future's completer is attached.
     */
    var closeCompleter: PendingResult? = null
}

/** How an output is set up relative to the input. */
class OutputSpec(val rotationDegrees: Int, val mirrored: Boolean)

/**
 * An output whose rotation can change after it is set up.
 */
interface RotatableOutput {
    /** [targetRotation] -1 leaves the target rotation as it is. */
    fun setRotation(rotationDegrees: Int, targetRotation: Int)
}
