/*
 * Runs the app under Robolectric from the launcher intent through the count cards, the quiz and
 * the results screen, checking texts, started intents and whether activities finish. The helpers
 * read the quiz off its views. shown matches the displayed question text against questions.json,
 * and answer picks a button by comparing its text with correctAnswer. The tests therefore depend
 * on the stored data as well as on the code.
 */
package com.melnenix.integratedscience

import android.app.Activity
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Insets
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowInsets
import android.widget.RadioButton
import android.widget.TextView
import com.melnenix.integratedscience.utils.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextThemeWrapper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()
    private val options = listOf(R.id.rb_option_a, R.id.rb_option_b, R.id.rb_option_c, R.id.rb_option_d)

    // Starts the app from the manifest's launcher intent.
    private fun launch(): MainActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start, postCreate, resume and visible, so
        // listeners set while creating are live for performClick.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * A card counts as highlighted when its background is a ColorDrawable of secondary_color; the
     * cast throws if any card has some other background drawable.
     */
    private fun MainActivity.highlighted() =
        listOf(R.id.card_count_25, R.id.card_count_50, R.id.card_count_75, R.id.card_count_100).filter {
            (findViewById<View>(it).background as ColorDrawable).color == getColor(R.color.secondary_color)
        }

    private fun start(count: Int): QuizActivity = Robolectric.buildActivity(
        QuizActivity::class.java, Intent(app, QuizActivity::class.java).putExtra("QUESTION_COUNT", count)
    ).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reloads the bank on each call. single throws unless exactly one stored question has the
     * displayed text, so duplicate question texts break every helper built on it.
     */
    private fun QuizActivity.shown() =
        JsonUtils.loadQuestions(this).questions!!.single { it.question == text(R.id.tv_question) }

    // Ticks a right or wrong option; returns what the review shows of it.
    private fun QuizActivity.answer(right: Boolean): String {
        val question = shown()
        // Takes the first button whose text equals correctAnswer when right is true, otherwise the
        // first whose text differs; first throws when no button fits.
        val button = options.map { findViewById<RadioButton>(it) }.first { (it.text == question.correctAnswer) == right }
        // Built before the click, because the click moves the quiz on to the next question.
        val review = "${question.question}\nYour answer: ${button.text}\nCorrect answer: ${question.correctAnswer}"
        button.performClick()
        return review
    }

    @Test
    fun homeHighlights25ThenTheTappedCardAlone() {
        val activity = launch()
        assertEquals(listOf(R.id.card_count_25), activity.highlighted())
        activity.findViewById<View>(R.id.card_count_75).performClick()
        assertEquals(listOf(R.id.card_count_75), activity.highlighted())
    }

    @Test
    fun startOpensQuizWithSelectedCount() {
        val activity = launch()
        activity.findViewById<View>(R.id.card_count_100).performClick()
        activity.findViewById<View>(R.id.btn_start).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(QuizActivity::class.java.name, started.component!!.className)
        // The default of 0 makes a missing extra fail instead of pass.
        assertEquals(100, started.getIntExtra("QUESTION_COUNT", 0))
    }

    @Test
    fun quizShowsAStoredQuestionOfTheChosenCountCappedAtStored() {
        val activity = start(25)
        assertEquals("Question 1 of 25", activity.text(R.id.tv_question_number))
        assertEquals(activity.shown().options, options.map { activity.text(it) })

        // One option only: ticking the fourth records nothing and goes on.
        val questions = QuizActivity::class.java.getDeclaredField("questions").apply { isAccessible = true }
        (questions.get(activity) as MutableList<Any>)[0] = activity.shown().copy(options = listOf("A"))
        // The list is reached by reflection on a private field named questions, so renaming that
        // field breaks this test.
        activity.findViewById<View>(options[3]).performClick()
        assertEquals("Question 2 of 25", activity.text(R.id.tv_question_number))

        // 50 of 30 stored gives 30, a multiple of ten: results come after an ad.
        val capped = start(50)
        assertEquals("Question 1 of 30", capped.text(R.id.tv_question_number))
        repeat(30) { capped.answer(right = true) }
        assertEquals(ResultsActivity::class.java.name, shadowOf(capped).nextStartedActivity.component!!.className)
        assertTrue(capped.isFinishing)
    }

    @Test
    fun answersAdvancePastTheTenthAdAndResultsScoreThem() {
        val activity = start(25)
        // i % 3 == 0 answers wrongly at i = 0, 3, …, 24, which is nine times, so 25 − 9 = 16 are
        // right, the score checked below.
        val reviews = (0 until 25).map { i ->
            activity.answer(right = i % 3 != 0).also {
                // The tenth answer, i = 9, must still lead to Question 11; i = 24 is skipped
                // because no question follows it.
                if (i < 24) assertEquals("Question ${i + 2} of 25", activity.text(R.id.tv_question_number))
            }
        }
        assertTrue(activity.isFinishing)

        // The extras go through a real Parcel, as on a device.
        val parcel = Parcel.obtain()
        // Writing and re-reading the whole intent exercises the Parcelize code of UserAnswer and
        // Question.
        shadowOf(activity).nextStartedActivity.writeToParcel(parcel, 0)
        // Rewinds to the start, or createFromParcel would read past the written data.
        parcel.setDataPosition(0)
        val results = Robolectric.buildActivity(ResultsActivity::class.java, Intent.CREATOR.createFromParcel(parcel))
            .setup().get()
        assertEquals("Score: 16 / 25", results.text(R.id.tv_score))
        // Checks containment answer by answer, so the order of the review blocks is not tested.
        reviews.forEach { assertTrue(results.text(R.id.tv_review).contains(it)) }
    }

    @Test
    fun quitClosesTheQuiz() {
        val activity = start(25)
        activity.findViewById<View>(R.id.btn_quit).performClick()
        assertTrue(activity.isFinishing)
    }

    // Assets without questions.json
    @Implements(ContextThemeWrapper::class)
    class NoQuestionsFile : ShadowContextThemeWrapper() {
        /**
         * Every ContextThemeWrapper, activities included, answers with a new AssetManager, so
         * loading questions.json fails and loadQuestions falls back to no questions.
         */
        @Implementation
        fun getAssets() = AssetManager()
    }

    @Test
    @Config(shadows = [NoQuestionsFile::class])
    fun noQuestionsToastsAndCloses() {
        val activity = start(25)
        assertEquals("Failed to load questions", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun edgeToEdgeRootIsPaddedBySystemBars() {
        val root = Robolectric.buildActivity(ActivityQuizBinding::class.java).setup().get().findViewById<View>(R.id.main)
        // Insets.of takes left, top, right, bottom, so the distinct values 1 to 4 reveal any side
        // that the root's listener copies into the wrong padding.
        root.dispatchApplyWindowInsets(
            WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build()
        )
        assertEquals(listOf(1, 2, 3, 4), listOf(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom))
    }
}
