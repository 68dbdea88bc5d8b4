// Stand-in for AndroidX AppCompat: a plain framework Activity.
package androidx.appcompat.app

import android.app.Activity

/**
 * Needs no Theme.AppCompat, unlike AppCompat, which throws on a non-AppCompat theme.
 */
open class AppCompatActivity : Activity()
