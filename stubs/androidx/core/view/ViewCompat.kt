// Stand-in for AndroidX Core: the listener is set on the framework view.
package androidx.core.view

import android.view.View

object ViewCompat {
    /**
     * The listener cannot be null here, whereas AndroidX takes null to clear it.
     */
    fun setOnApplyWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener) {
        view.setOnApplyWindowInsetsListener { v, insets ->
            listener.onApplyWindowInsets(v, WindowInsetsCompat(insets)).toWindowInsets()
        }
    }
}

fun interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
