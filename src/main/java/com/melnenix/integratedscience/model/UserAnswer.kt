/*
 * One answered question: the chosen text and whether it was right, parcelable for extras.
 */
package com.melnenix.integratedscience.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserAnswer(
    val question: Question,
    val userAnswer: String,
    val isCorrect: Boolean
) : Parcelable
