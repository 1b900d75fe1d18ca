/*
 * Writes are fire-and-forget coroutines, so a read issued right after an insert may run before
 * that insert. Reads are suspend functions that run in the caller's coroutine. Everything started
 * in viewModelScope is cancelled when the view model is cleared.
 */
package data

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dranevex.randomvideocall.database.RandomDatabase
import kotlinx.coroutines.launch

/**
 * The app's one access point to the database. Inserts run in viewModelScope; lockedVideo follows
 * the DAO's locked-video Flow for as long as the view model lives.
 */
class DataViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = RandomDatabase.getInstance(application).getDao()

    /**
     * Holds null until the Flow first emits. viewModelScope runs on the main thread, so setting
     * value directly is allowed there.
     */
    val lockedVideo: LiveData<List<RandomVideo>> = MutableLiveData<List<RandomVideo>>().also { live ->
        viewModelScope.launch { dao.observeLockedVideo().collect { live.value = it } }
    }

    fun insertVideo(randomVideo: RandomVideo) {
        viewModelScope.launch { dao.insertVideo(randomVideo) }
    }

    fun insertRoom(randomRoom: RandomRoom) {
        viewModelScope.launch { dao.insertRoom(randomRoom) }
    }

    fun insertChatRoom(randomChatRoom: RandomChatRoom) {
        viewModelScope.launch { dao.insertChatRoom(randomChatRoom) }
    }

    suspend fun getRooms(): List<RandomRoom> = dao.getRooms()

    suspend fun getChatRooms(): List<RandomChatRoom> = dao.getChatRooms()

    /**
     * Changes only the lock flag of the row with this id; the locked-video Flow then emits again.
     */
    suspend fun updateVideo(id: Int, isLocked: Boolean) = dao.updateLockState(id, isLocked)
}
