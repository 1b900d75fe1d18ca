/*
 * Static slot for an AppOpenManager instance, null until something assigns it.
 */
package app.ads

import com.dranevex.randomvideocall.admanager.AppOpenManager

object AppOpenHolder {
    @JvmField var appOpenManager: AppOpenManager? = null
}
