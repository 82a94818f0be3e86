// Stand-in for the OneSignal SDK's IPushSubscription (stubs/, see README): keeps the push opt-in; sends nothing.
package com.onesignal.user.subscriptions;

/**
 * Lacks the SDK's id, token and opt-out members.
 */
public interface IPushSubscription {
    boolean getOptedIn();

    void optIn();
}
