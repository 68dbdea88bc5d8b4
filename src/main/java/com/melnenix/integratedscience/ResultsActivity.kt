/*
 * Shows the quiz result from the parcelled answer list. It gives the number of correct answers
 * over the total, then each question with the chosen and the right answer, with blocks separated
 * by a blank line.
 */
package com.melnenix.integratedscience

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melnenix.integratedscience.model.UserAnswer

class ResultsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_results)

        // A missing extra gives an empty list and a score of 0 / 0.
        val userAnswers = intent.getParcelableArrayListExtra<UserAnswer>("USER_ANSWERS").orEmpty()

        findViewById<TextView>(R.id.tv_score).text =
            "Score: ${userAnswers.count { it.isCorrect }} / ${userAnswers.size}"
        findViewById<TextView>(R.id.tv_review).text = userAnswers.joinToString("\n\n") {
            "${it.question.question}\nYour answer: ${it.userAnswer}\nCorrect answer: ${it.question.correctAnswer}"
        }
    }
}
