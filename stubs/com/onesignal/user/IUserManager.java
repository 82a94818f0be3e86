// Stand-in for the OneSignal SDK's IUserManager (stubs/, see README): the current user's push subscription.
package com.onesignal.user;

import com.onesignal.user.subscriptions.IPushSubscription;

public interface IUserManager {
    IPushSubscription getPushSubscription();
}
