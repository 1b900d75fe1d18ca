/*
 * Parses a JSON object whose rooms array lists chat rooms, each with an id, name and country.
 */
package com.dranevex.randomvideocall.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a missing JSON key leaves it null.
 */
data class ObjChatRoom(
    @SerializedName("rooms")
    val rooms: List<Room>? = null
) {
    data class Room(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("country")
        val country: String? = null
    )
}
