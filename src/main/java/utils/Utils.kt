/*
 * Process-wide static holders that stay null until something assigns them, so readers must check
 * for null. Tests set and clear them directly because the values outlive any one screen.
 */
package utils

import com.dranevex.randomvideocall.model.ObjChatRoom
import com.dranevex.randomvideocall.model.ObjGroup
import com.dranevex.randomvideocall.model.ObjRandomVideo
import com.dranevex.randomvideocall.model.ObjVideoRoom

/**
 * Caches of the data files the splash screen downloads.
 */
class Utils {
    companion object {
        @JvmField var chatRoomData: ObjChatRoom? = null
        @JvmField var randomVideoData: ObjRandomVideo? = null
        @JvmField var groupData: ObjGroup? = null
        @JvmField var videoRoomData: ObjVideoRoom? = null
    }
}
