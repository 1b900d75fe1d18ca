/*
 * Parses a JSON object whose group array lists chat groups, each with an id, name, title and
 * country plus a room value.
 */
package com.dranevex.randomvideocall.model

import com.google.gson.annotations.SerializedName

data class ObjGroup(
    @SerializedName("group")
    val group: List<Group>? = null
) {
    /**
     * Every field of an entry is nullable and defaults to null. The room field is a plain string,
     * not a nested object.
     */
    data class Group(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("country")
        val country: String? = null,
        @SerializedName("room")
        val room: String? = null
    )
}
