/*
 * Declares coroutine-style operations, each taking a Continuation and returning Object, that list,
 * save and clear cached in-app messages.
 */
package app.inappmessages.data;

import com.onesignal.inAppMessages.internal.InAppMessage;

import kotlin.coroutines.Continuation;

public interface InAppMessageRepository {
    Object listInAppMessages(Continuation continuation);

    Object saveInAppMessage(InAppMessage iAMessage, Continuation continuation);

    Object cleanCachedInAppMessages(Continuation continuation);
}
