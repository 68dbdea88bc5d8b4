/*
 * Runs one quiz. It loads questions from JSON, shuffles them, keeps at most the requested count,
 * shows them one at a time with four radio options and records each pick as a UserAnswer. Picking
 * an option is the only way forward: the RadioGroup listener saves the answer, then shows the next
 * question or, after the last one, sends the answers to ResultsActivity. currentQuestionIndex is
 * the cursor shared by displayQuestion and saveAnswer. A banner ad loads at start, while a single
 * interstitial slot is shown on quit, before every tenth question and before results when the
 * total is a multiple of ten, and is reloaded after each showing.
 */
package com.melnenix.integratedscience

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melnenix.integratedscience.model.Question
import com.melnenix.integratedscience.model.UserAnswer
import com.melnenix.integratedscience.utils.JsonUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.random.Random

class QuizActivity : AppCompatActivity() {

    private lateinit var tvQuestionNumber: TextView
    private lateinit var tvQuestion: TextView
    private lateinit var rgOptions: RadioGroup
    private lateinit var rbOptionA: RadioButton
    private lateinit var rbOptionB: RadioButton
    private lateinit var rbOptionC: RadioButton
    private lateinit var rbOptionD: RadioButton
    private lateinit var btnQuit: Button

    private lateinit var adView: AdView

    /**
     * Null until a load succeeds and again after a failed load. While it is null every ad step is
     * skipped and the quiz moves straight on.
     */
    private var interstitialAd: InterstitialAd? = null

    private lateinit var questions: List<Question>
    private var currentQuestionIndex = 0
    /**
     * Holds the requested count from the intent, then is overwritten with the number of questions
     * actually taken, which is smaller when the JSON has fewer.
     */
    private var questionCount = 25
    private val userAnswers = mutableListOf<UserAnswer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)

        // Initialize views
        tvQuestionNumber = findViewById(R.id.tv_question_number)
        tvQuestion = findViewById(R.id.tv_question)
        rgOptions = findViewById(R.id.rg_options)
        rbOptionA = findViewById(R.id.rb_option_a)
        rbOptionB = findViewById(R.id.rb_option_b)
        rbOptionC = findViewById(R.id.rb_option_c)
        rbOptionD = findViewById(R.id.rb_option_d)
        btnQuit = findViewById(R.id.btn_quit)
        
        // Initialize the AdView
        adView = findViewById(R.id.ad_view_container)
        MobileAds.initialize(this) {}
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // Load an interstitial ad
        loadInterstitialAd()

        // Get question count from intent
        questionCount = intent.getIntExtra("QUESTION_COUNT", 25)

        // Load questions from JSON
        val questionData = JsonUtils.loadQuestions(this)
        if (!questionData.questions.isNullOrEmpty()) {
            // Example: 100 requested with 60 loaded takes all 60 in shuffled order, while 25
            // requested takes the first 25 after shuffling.
            questions = questionData.questions.shuffled(Random).take(questionCount.coerceAtMost(questionData.questions.size))
            questionCount = questions.size
            displayQuestion()
            btnQuit.setOnClickListener {
                if (interstitialAd != null) {
                    interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Finishing in both the dismissed and the failed-to-show callbacks
                            // means quitting still happens when the ad cannot display.
                            finish()
                            loadInterstitialAd()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            finish()
                            loadInterstitialAd()
                        }
                    }
                    interstitialAd?.show(this)
                } else {
                    finish()
                }
            }

            // clearCheck in displayQuestion also fires this listener, with -1. The -1 check stops
            // that reset from saving an answer or advancing again.
            rgOptions.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId != -1) {
                    saveAnswer()

                    // Example: with 25 questions, answers at indices 0 to 23 advance, and the
                    // answer at index 24 goes to results.
                    if (currentQuestionIndex < questionCount - 1) {
                        currentQuestionIndex++
                        if (currentQuestionIndex % 10 == 0 && interstitialAd != null) {
                            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    displayQuestion()
                                    loadInterstitialAd()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    displayQuestion()
                                    loadInterstitialAd()
                                }
                            }
                            interstitialAd?.show(this)
                        } else {
                            displayQuestion()
                        }
                    } else {
                        // Tests the total rather than the index: a 50-question quiz shows an ad
                        // before results, but a 25-question quiz does not.
                        if (questionCount % 10 == 0 && interstitialAd != null) {
                            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    navigateToResults()
                                    loadInterstitialAd()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    navigateToResults()
                                    loadInterstitialAd()
                                }
                            }
                            interstitialAd?.show(this)
                        } else {
                            navigateToResults()
                        }
                    }
                }
            }
        } else {
            Toast.makeText(this, "Failed to load questions", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Both guards return early with a Toast, which leaves the previous question's text on screen.
     */
    fun displayQuestion() {
        val totalQuestions = questions.size

        if (currentQuestionIndex < 0 || currentQuestionIndex >= totalQuestions) {
            Toast.makeText(this, "Invalid question index", Toast.LENGTH_SHORT).show()
            return
        }

        val question = questions[currentQuestionIndex]
        val options = question.options

        // Only the first four options are shown; any extra options are ignored.
        if (options.size < 4) {
            Toast.makeText(this, "Incomplete options for question", Toast.LENGTH_SHORT).show()
            return
        }

        tvQuestionNumber.text = "Question ${currentQuestionIndex + 1} of $questionCount"
        tvQuestion.text = question.question

        rbOptionA.text = options[0]
        rbOptionB.text = options[1]
        rbOptionC.text = options[2]
        rbOptionD.text = options[3]


        // Clearing the selection last readies the group for the new answer. The -1 change it fires
        // is ignored by the listener set in onCreate.
        rgOptions.clearCheck()
    }


    /**
     * Maps the checked button's id to the option text at the same position. An unknown id or a
     * missing option records nothing, so userAnswers can hold fewer entries than there are
     * questions.
     */
    private fun saveAnswer() {
        val totalQuestions = questions.size

        if (currentQuestionIndex < 0 || currentQuestionIndex >= totalQuestions) return

        val question = questions[currentQuestionIndex]
        val options = question.options
        val selectedId = rgOptions.checkedRadioButtonId
        val userAnswerText = when (selectedId) {
            R.id.rb_option_a -> options.getOrNull(0)
            R.id.rb_option_b -> options.getOrNull(1)
            R.id.rb_option_c -> options.getOrNull(2)
            R.id.rb_option_d -> options.getOrNull(3)
            else -> null
        }

        if (userAnswerText != null) {
            // Correctness is an exact string match with correctAnswer, so a difference in case or
            // spacing counts as wrong.
            val isCorrect = userAnswerText == question.correctAnswer
            userAnswers.add(UserAnswer(question, userAnswerText, isCorrect))
        }
    }


    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra takes one, which
     * also requires UserAnswer to be Parcelable. Calling finish keeps the quiz off the back stack.
     */
    fun navigateToResults() {
        val intent = Intent(this, ResultsActivity::class.java)
        intent.putParcelableArrayListExtra("USER_ANSWERS", ArrayList(userAnswers))
        startActivity(intent)
        finish()
    }

    /**
     * Loading is asynchronous. interstitialAd is set only when a callback arrives, so a show
     * attempted right after this call still finds the old value or null.
     */
    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                }
            })
    }

}
