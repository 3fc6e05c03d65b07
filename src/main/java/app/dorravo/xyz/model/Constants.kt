package app.dorravo.xyz.model

object Constants {
    /**
     * PARENT and CHILD are distinct Int codes, so they must never share a value.
     */
    const val PARENT = 0
    const val CHILD=1
}
