// Stand-in for the OneSignal SDK's IDebugManager (stubs/, see README): holds the log level.
package com.onesignal.debug;

public interface IDebugManager {
    LogLevel getLogLevel();

    void setLogLevel(LogLevel logLevel);
}
