/*
 * Holds one group-room chat event that Gson maps to and from the JSON keys named in each
 * annotation. Its messageType separates a sent or received message from a user joining or leaving.
 */
package com.dranevex.randomvideocall.model

import com.google.gson.annotations.SerializedName

data class GroupChat(
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("userName")
    val userName: String?,
    @SerializedName("messageContent")
    val messageContent: String?,
    @SerializedName("roomName")
    val roomName: String?,
    @SerializedName("timeStamp")
    var timeStamp: String?,
    @SerializedName("messageType")
    var messageType: Int?
) {
    /**
     * The no-argument constructor sets every field to null except messageType, which starts at 0,
     * the SENT value.
     */
    constructor() : this(null, null, null, null, null, 0)

    companion object {
        const val SENT = 0
        const val RECEIVED = 1
        const val USER_JOIN = 2
        const val USER_LEFT = 3
    }
}
