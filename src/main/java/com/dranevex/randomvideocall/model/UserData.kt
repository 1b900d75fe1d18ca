/*
 * Groups a user's user name, display name and room name, all of them nullable.
 */
package com.dranevex.randomvideocall.model

data class UserData(
    val userName: String?,
    val displayName: String?,
    val roomName: String?
) {
    /**
     * The no-argument constructor sets all three fields to null.
     */
    constructor() : this(null, null, null)
}
