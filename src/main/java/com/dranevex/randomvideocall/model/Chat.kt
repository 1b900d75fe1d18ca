/*
 * Holds one chat message with its time stamp and a SENT or RECEIVED type.
 */
package com.dranevex.randomvideocall.model

data class Chat(
    val message: String?,
    val timeStamp: String?,
    val messageType: Int?
) {
    /**
     * The no-argument constructor leaves message and time null and sets messageType to 0, which
     * equals SENT.
     */
    constructor() : this(null, null, 0)

    companion object {
        const val SENT = 0
        const val RECEIVED = 1
    }


}
