package com.dranevex.randomvideocall.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so ObjChatRoom() builds with no arguments and callers must
 * null-check.
 */
data class ObjChatRoom(
    @b_2("rooms")
    val rooms: List<Room>? = null
) {
    data class Room(
        @b_2("id")
        val id: Int? = null,
        @b_2("name")
        val name: String? = null,
        @b_2("country")
        val country: String? = null
    )
}
