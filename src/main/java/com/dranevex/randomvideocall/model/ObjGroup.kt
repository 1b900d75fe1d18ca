package com.dranevex.randomvideocall.model

import com.google.gson.annotations.SerializedName as b_2

data class ObjGroup(
    @b_2("group")
    val group: List<Group>? = null
) {
    /**
     * Every property defaults to null, so Group() is valid and each field may be missing.
     */
    data class Group(
        @b_2("id")
        val id: Int? = null,
        @b_2("name")
        val name: String? = null,
        @b_2("title")
        val title: String? = null,
        @b_2("country")
        val country: String? = null,
        @b_2("room")
        val room: String? = null
    )
}
