package app.taldezo.data;

import F6.d_2;

import com.onesignal.inAppMessages.internal.b_2;

/**
 * Every method takes a continuation parameter and returns its result as a plain Object.
 */
public interface InAppMessageRepository {
    Object listTaldeZo(d_2 continuation);

    Object saveInAppMessage(b_2 iAMessage, d_2 continuation);

    Object cleanCachedTaldeZo(d_2 continuation);
}
