package selriren.ghettodope.wallpapers.activities

import observers.ActivityObserver
import listeners.ActivityClickListener
import subscription.SubscriptionManager
import R8.b_2
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.D_2
import d.G_2
import d.H_2
import d.n_2
import d.o_2
import d.p_2
import d.q_2
import d.r_2
import d.s_2
import i.l_2

open class SubscriptionActivity : l_2() {
    /**
     * These lateinit fields are set only in onCreate; reading one earlier throws.
     */
    lateinit var statusText: TextView
    lateinit var subscriptionManager: SubscriptionManager
    lateinit var subscribeButton: Button

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge: transparent status bar, default scrims on the navigation bar,
        // with the bar implementation picked by API level
        val detectDarkMode = G_2.h
        val statusBarStyle = H_2(0, 0, detectDarkMode)
        val navigationBarStyle = H_2(n_2.a, n_2.b, detectDarkMode)
        val decorView = window.decorView
        // Both flags come from the same detector on the same resources, so they always match.
        val statusBarIsDark = detectDarkMode.invoke(decorView.resources) as Boolean
        val navigationBarIsDark = detectDarkMode.invoke(decorView.resources) as Boolean
        val sdkInt = Build.VERSION.SDK_INT
        // Checks run from the newest API level down, so the first match wins; reordering them
        // would give newer devices an older implementation.
        val systemBars: b_2 = when {
            sdkInt >= 30 -> s_2()
            sdkInt >= 29 -> r_2()
            sdkInt >= 28 -> q_2()
            sdkInt >= 26 -> p_2()
            else -> o_2()
        }
        systemBars.I(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark)
        systemBars.c(window)

        setContentView(selriren.ghettodope.wallpapers.R.layout.activity_subscription)

        // Lookups must follow setContentView, or the views are not yet inflated.
        val backButton: ImageButton = findViewById(selriren.ghettodope.wallpapers.R.id.subscription_back_button)

        subscribeButton = findViewById(selriren.ghettodope.wallpapers.R.id.subscribe_button)
        statusText = findViewById(selriren.ghettodope.wallpapers.R.id.subscription_status_text)
        // Gets the application context, not this activity.
        subscriptionManager = SubscriptionManager.getInstance(applicationContext)

        backButton.setOnClickListener(ActivityClickListener(this, 0))
        subscribeButton.setOnClickListener(ActivityClickListener(this, 1))
        (subscriptionManager.liveData as D_2<*>).e(this, ActivityObserver(this, 8))
    }
}
