// Stand-in for the OneSignal push SDK's OneSignal facade (stubs/, see README): keeps what it is given (app id,
// log level, push opt-in) and sends nothing.
package com.onesignal;

import android.content.Context;

import com.onesignal.debug.IDebugManager;
import com.onesignal.debug.LogLevel;
import com.onesignal.user.IUserManager;
import com.onesignal.user.subscriptions.IPushSubscription;

public final class OneSignal {
    private static String appId;

    private static final IDebugManager DEBUG = new IDebugManager() {
        private LogLevel logLevel = LogLevel.WARN;

        @Override
        public LogLevel getLogLevel() {
            return logLevel;
        }

        @Override
        public void setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
        }
    };

    private static final IPushSubscription PUSH_SUBSCRIPTION = new IPushSubscription() {
        private boolean optedIn;

        @Override
        public boolean getOptedIn() {
            return optedIn;
        }

        // Sets the flag at once, without the permission prompt the SDK may show.
        @Override
        public void optIn() {
            optedIn = true;
        }
    };

    private static final IUserManager USER = new IUserManager() {
        @Override
        public IPushSubscription getPushSubscription() {
            return PUSH_SUBSCRIPTION;
        }
    };

    private OneSignal() {
    }

    public static IDebugManager getDebug() {
        return DEBUG;
    }

    /**
     * Only stores the app id; nothing is registered.
     */
    public static void initWithContext(Context context, String appId) {
        OneSignal.appId = appId;
    }

    public static IUserManager getUser() {
        return USER;
    }
}
