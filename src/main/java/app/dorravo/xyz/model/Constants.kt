/*
 * Two integer codes telling a parent (0) from a child (1).
 */
package app.dorravo.xyz.model

object Constants {
    const val PARENT = 0
    const val CHILD=1
}
