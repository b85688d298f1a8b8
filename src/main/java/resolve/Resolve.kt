package resolve

import app.concurrent.PendingResult

/** Attaches the completer of a future; answers a tag naming the future. */
interface CompleterResolver {
    /**
     * Called once the completer exists; the answer only labels the future.
     */
    fun onFutureSet(completer: PendingResult): Any
}
