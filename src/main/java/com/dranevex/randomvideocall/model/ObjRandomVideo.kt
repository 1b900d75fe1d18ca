/*
 * Parses a JSON object whose videos array lists videos by id and name, each with a lock flag.
 */
package com.dranevex.randomvideocall.model

import com.google.gson.annotations.SerializedName

data class ObjRandomVideo(
    @SerializedName("videos")
    val videos: List<Video>? = null
) {
    /**
     * isLocked reads the snake_case JSON key is_locked and is null when that key is missing.
     */
    data class Video(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("is_locked")
        val isLocked: Boolean? = null
    )
}
