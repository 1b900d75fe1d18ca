/*
 * Dialog with a public wrapper over requestWindowFeature, which Android requires to be called
 * before setContentView or show.
 */
package base

import android.app.Dialog
import android.content.Context

/**
 * The "connecting" dialog shown while a live call waits for its partner.
 */
class ConnectingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    fun setWindowFeature(featureId: Int) {
        requestWindowFeature(featureId)
    }
}
