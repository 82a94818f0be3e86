/*
 * Sets up the subscription screen by inflating its layout, binding the back button, subscribe
 * button and status text, and getting the shared SubscriptionManager. Clicks and the manager's
 * live data go to listener and observer objects built with this activity. The lateinit fields are
 * set only in onCreate.
 */
package selriren.ghettodope.wallpapers.activities

import observers.ActivityObserver
import listeners.ActivityClickListener
import subscription.SubscriptionManager
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import selriren.ghettodope.wallpapers.R

open class SubscriptionActivity : AppCompatActivity() {
    lateinit var statusText: TextView
    lateinit var subscriptionManager: SubscriptionManager
    lateinit var subscribeButton: Button

    /**
     * Marked final, so subclasses of this open class cannot replace this setup.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge: the content draws behind transparent status and navigation bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // Must run before findViewById, or the lookups return null and the !! throws.
        setContentView(R.layout.activity_subscription)

        val backButton: ImageButton = findViewById<ImageButton>(R.id.subscription_back_button)!!

        subscribeButton = findViewById<Button>(R.id.subscribe_button)!!
        statusText = findViewById<TextView>(R.id.subscription_status_text)!!
        subscriptionManager = SubscriptionManager.getInstance(applicationContext)

        backButton.setOnClickListener(ActivityClickListener(this, 0))
        subscribeButton.setOnClickListener(ActivityClickListener(this, 1))
        // With this activity as lifecycle owner, updates arrive only while it is started and stop
        // on destroy.
        subscriptionManager.liveData.observe(this, ActivityObserver(this, 8))
    }
}
