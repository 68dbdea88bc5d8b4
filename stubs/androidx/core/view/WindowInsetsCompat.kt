// Stand-in for AndroidX Core: wraps the framework WindowInsets.
package androidx.core.view

import android.graphics.Insets
import android.view.WindowInsets

class WindowInsetsCompat(private val insets: WindowInsets) {
    /**
     * Gives android.graphics.Insets, whereas AndroidX gives androidx.core.graphics.Insets.
     */
    fun getInsets(typeMask: Int): Insets = insets.getInsets(typeMask)

    fun toWindowInsets(): WindowInsets = insets

    object Type {
        fun systemBars(): Int = WindowInsets.Type.systemBars()
    }
}
