package com.dranevex.randomvideocall.model

import com.google.gson.annotations.SerializedName as b_2

data class ObjRandomVideo(
    @b_2("videos")
    val videos: List<Video>? = null
) {
    /**
     * isLocked is a nullable Boolean, so null is neither true nor false and must be tested
     * explicitly.
     */
    data class Video(
        @b_2("id")
        val id: Int? = null,
        @b_2("name")
        val name: String? = null,
        @b_2("is_locked")
        val isLocked: Boolean? = null
    )
}
