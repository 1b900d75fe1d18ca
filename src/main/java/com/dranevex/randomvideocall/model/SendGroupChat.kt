/*
 * Carries an outgoing group message: the sender's user name, the text and the target room name.
 */
package com.dranevex.randomvideocall.model

data class SendGroupChat(
    val userName: String?,
    val messageContent: String?,
    val roomName: String?
) {
    /**
     * The no-argument constructor leaves all three fields null.
     */
    constructor() : this(null, null, null)
}
