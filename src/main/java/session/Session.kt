/*
 * A session that can be shut down through a single close call.
 */
package session

interface ClosableSession {
    fun close()
}
