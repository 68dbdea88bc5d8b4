// Stand-in for Material Components: a FrameLayout with a flat background.
package com.google.android.material.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MaterialCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Swaps in a ColorDrawable, whereas the real card recolours its own shaped background.
     */
    fun setCardBackgroundColor(color: Int) = setBackgroundColor(color)
}
