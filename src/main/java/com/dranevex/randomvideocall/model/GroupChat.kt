package com.dranevex.randomvideocall.model

import com.google.gson.annotations.SerializedName as b_2

data class GroupChat(
    @b_2("displayName")
    val displayName: String?,
    @b_2("userName")
    val userName: String?,
    @b_2("messageContent")
    val messageContent: String?,
    @b_2("roomName")
    val roomName: String?,
    @b_2("timeStamp")
    var timeStamp: String?,
    @b_2("messageType")
    var messageType: Int?
) {
    /**
     * The empty constructor leaves every string null and sets messageType to 0, which is SENT.
     */
    constructor() : this(null, null, null, null, null, 0)

    /**
     * SENT and RECEIVED use the same values as in Chat, so keep the two sets in step.
     */
    companion object {
        const val SENT = 0
        const val RECEIVED = 1
        const val USER_JOIN = 2
        const val USER_LEFT = 3
    }
}
