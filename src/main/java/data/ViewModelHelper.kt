/*
 * Builds the DataViewModel through the application factory. ViewModelProvider returns the instance
 * already in the owner's store, so repeated calls from one owner share it.
 */
package data

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object ViewModelHelper {
    /** The owner's DataViewModel, created on first use. */
    @JvmStatic
    fun getViewModel(owner: ViewModelStoreOwner, application: Application): DataViewModel =
        ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(DataViewModel::class.java)
}
