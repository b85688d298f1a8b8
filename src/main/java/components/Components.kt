package components

import support.Container

/** Gives the instance a component provides. */
interface InstanceFactory {
    /**
     * Gets what it needs from container.
     */
    fun getSource(container: Container): Any
}
