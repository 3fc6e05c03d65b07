package app.dorravo.xyz.util

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object FragmentUtils {
    /**
     * Shows the fragment of class cls in containerId under the tag cls.simpleName, so callers can
     * find it again by its class name. The manager still holds a fragment under that tag only while
     * it is shown or kept on the back stack, and then that one is shown again; replace() has
     * removed any other, so a new one is made.
     */
    fun showFragment(activity: FragmentActivity, containerId: Int, cls: Class<out Fragment>, param: String) {
        val manager = activity.supportFragmentManager
        val tag = cls.simpleName
        val fragment = manager.findFragmentByTag(tag)
            ?: cls.getDeclaredConstructor().newInstance().apply { arguments = bundleOf("param" to param) }
        manager.beginTransaction().replace(containerId, fragment, tag).commit()
    }
}
