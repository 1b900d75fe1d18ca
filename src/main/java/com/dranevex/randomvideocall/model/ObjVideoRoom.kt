package com.dranevex.randomvideocall.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * min, max and diff are nullable and nothing here checks that min is at most max.
 */
data class ObjVideoRoom(
    @b_2("url")
    val url: String? = null,
    @b_2("min")
    val min: Int? = null,
    @b_2("max")
    val max: Int? = null,
    @b_2("diff")
    val diff: Int? = null,
    @b_2("rooms")
    val rooms: List<Room>? = null
) {
    /**
     * Each room has its own url property, separate from the top-level url.
     */
    data class Room(
        @b_2("id")
        val id: Int? = null,
        @b_2("name")
        val name: String? = null,
        @b_2("title")
        val title: String? = null,
        @b_2("country")
        val country: String? = null,
        @b_2("url")
        val url: String? = null
    )
}
