/*
 * Holds a question with its answer options, parcelable for intent extras, and the wrapper that
 * Gson reads the question list into.
 */
package com.melnenix.integratedscience.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Question(
    val question: String,
    val options: List<String>,
    val correctAnswer: String
) : Parcelable

// The top of questions.json; questions is null when the file holds none.
data class QuestionData(val questions: List<Question>?)
