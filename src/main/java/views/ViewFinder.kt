/*
 * Searches depth first in child order and returns the first match. The root's own id is never
 * compared, and a root that is not a ViewGroup yields null.
 */
package views

import android.view.View
import android.view.ViewGroup

/**
 * Finds a view by id among the children of a bound layout, the way view bindings look them up.
 */
object ViewFinder {
    @JvmStatic
    fun findChildView(root: View, id: Int): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            val found = if (child.id == id) child else findChildView(child, id)
            if (found != null) return found
        }
        return null
    }
}
