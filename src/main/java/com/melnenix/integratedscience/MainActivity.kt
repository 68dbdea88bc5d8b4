/*
 * Lets the user pick how many questions a quiz should have from four cards, then starts
 * QuizActivity with that count. Each card's click listener stores its number in
 * selectedQuestionCount and calls updateCardSelection. That method restyles all four cards and
 * then highlights the clicked one, so exactly one card looks selected. The start button sends
 * whichever count was stored last, or 25 if no card has been clicked.
 */
package com.melnenix.integratedscience

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.melnenix.integratedscience.databinding.ActivityMainBinding
import com.google.android.material.card.MaterialCardView

class MainActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityMainBinding
    private val questionCounts = listOf(25, 50, 75, 100)
    /**
     * Starts at 25 to match the card highlighted in onCreate. It stays in step with the
     * highlighted card only because each listener sets both together.
     */
    private var selectedQuestionCount = 25
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Set default selection
        updateCardSelection(binding.cardCount25)
        
        // Set click listeners for question count cards
        binding.cardCount25.setOnClickListener {
            selectedQuestionCount = 25
            updateCardSelection(binding.cardCount25)
        }
        
        binding.cardCount50.setOnClickListener {
            selectedQuestionCount = 50
            updateCardSelection(binding.cardCount50)
        }
        
        binding.cardCount75.setOnClickListener {
            selectedQuestionCount = 75
            updateCardSelection(binding.cardCount75)
        }
        
        binding.cardCount100.setOnClickListener {
            selectedQuestionCount = 100
            updateCardSelection(binding.cardCount100)
        }
        
        // Set start button click listener
        binding.btnStart.setOnClickListener {
            val intent = Intent(this, QuizActivity::class.java)
            // QuizActivity reads this same key and falls back to 25 when it is absent.
            intent.putExtra("QUESTION_COUNT", selectedQuestionCount)
            startActivity(intent)
        }
    }
    
    /**
     * Resetting every card before colouring the chosen one clears the old highlight without
     * remembering which card held it.
     */
    private fun updateCardSelection(selectedCard: MaterialCardView) {
        // Reset all cards to default appearance
        val cards = arrayOf(
            binding.cardCount25,
            binding.cardCount50,
            binding.cardCount75,
            binding.cardCount100
        )
        
        cards.forEach { card ->
            card.setCardBackgroundColor(
                ContextCompat.getColor(this, R.color.card_background)
            )
            (card.getChildAt(0) as TextView).setTextColor(
                ContextCompat.getColor(this, R.color.primary_text)
            )
        }
        
        // Highlight the selected card
        selectedCard.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.secondary_color)
        )
        (selectedCard.getChildAt(0) as TextView).setTextColor(
            ContextCompat.getColor(this, android.R.color.white)
        )
    }
}
