package app.dorravo.xyz.model

object Constants2 {
    /**
     * This is the same value, 0, as Constants.PARENT.
     */
    const val PARENT = 0
}
