/*
 * Reads the question bank from the app's assets into QuestionData with Gson, making a fresh Gson
 * on every call.
 */
package com.melnenix.integratedscience.utils

import android.content.Context
import com.google.gson.Gson
import com.melnenix.integratedscience.model.QuestionData

object JsonUtils {

    // A missing or unreadable questions.json gives no questions, and the quiz shows its toast.
    fun loadQuestions(context: Context): QuestionData {
        return try {
            // use closes the reader whether parsing succeeds or throws.
            context.assets.open("questions.json").reader().use {
                Gson().fromJson(it, QuestionData::class.java)
            }
        } catch (e: Exception) {
            QuestionData(null)
        }
    }
}
