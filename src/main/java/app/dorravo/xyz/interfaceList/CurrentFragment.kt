/*
 * Callback contract through which an implementer is handed a Fragment instance.
 */
package app.dorravo.xyz.interfaceList

import androidx.fragment.app.Fragment

interface CurrentFragment {
    fun currentFragmentListener(curtFragment:Fragment)
}
