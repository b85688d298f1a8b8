/*
 * Names a callback that takes any value and returns nothing.
 */
package functions

typealias ValueConsumer = (Any?) -> Unit
