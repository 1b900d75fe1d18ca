/*
 * Holds a compile-time constant flag, hasAd, that is fixed at false.
 */
package com.dranevex.randomvideocall.model

class ObjAd {

    companion object{
        const val hasAd = false
    }
}
