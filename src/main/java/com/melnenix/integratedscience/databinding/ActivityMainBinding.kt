/*
 * Inflates activity_main and looks up its four count cards and the start button once, at
 * construction, so callers read fields instead of repeating the lookups.
 */
package com.melnenix.integratedscience.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.google.android.material.card.MaterialCardView
import com.melnenix.integratedscience.R

// View binding of activity_main, written by hand for the one Android's build generates.
class ActivityMainBinding private constructor(val root: View) {
    /**
     * If an id is absent from the layout, findViewById returns null, and assigning that to the
     * non-null field fails at construction.
     */
    val cardCount25: MaterialCardView = root.findViewById(R.id.card_count_25)
    val cardCount50: MaterialCardView = root.findViewById(R.id.card_count_50)
    val cardCount75: MaterialCardView = root.findViewById(R.id.card_count_75)
    val cardCount100: MaterialCardView = root.findViewById(R.id.card_count_100)
    val btnStart: Button = root.findViewById(R.id.btn_start)

    companion object {
        // With no parent, the root stays unattached until something adds it, such as
        // setContentView.
        fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false))
    }
}
