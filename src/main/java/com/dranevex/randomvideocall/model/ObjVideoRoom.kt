/*
 * Parses a JSON object that holds a top-level url, three integers (min, max and diff) and a rooms
 * array. Each room in that array carries its own url.
 */
package com.dranevex.randomvideocall.model

import com.google.gson.annotations.SerializedName

/**
 * Every top-level field is nullable and defaults to null, so callers must check each one before
 * they use it.
 */
data class ObjVideoRoom(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("min")
    val min: Int? = null,
    @SerializedName("max")
    val max: Int? = null,
    @SerializedName("diff")
    val diff: Int? = null,
    @SerializedName("rooms")
    val rooms: List<Room>? = null
) {
    /**
     * Room entries carry a title and a per-room url beside id, name and country.
     */
    data class Room(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("country")
        val country: String? = null,
        @SerializedName("url")
        val url: String? = null
    )
}
