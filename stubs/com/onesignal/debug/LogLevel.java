// Stand-in for the OneSignal SDK's LogLevel (stubs/, see README).
package com.onesignal.debug;

public enum LogLevel {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
}
