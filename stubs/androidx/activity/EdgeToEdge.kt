// Stand-in for AndroidX Activity's enableEdgeToEdge: content draws under the system bars.
package androidx.activity

import android.app.Activity

/**
 * Unlike AndroidX, this leaves the system bar colours and icon styles unchanged.
 */
fun Activity.enableEdgeToEdge() = window.setDecorFitsSystemWindows(false)
