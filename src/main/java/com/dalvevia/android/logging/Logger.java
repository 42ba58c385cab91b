/*
 * Static logging helpers that all funnel into log, whose body is empty, so formatted messages and
 * exception traces are built and then discarded.
 */
package com.dalvevia.android.logging;

public class Logger {

    /**
     * Logging is disabled; messages are discarded.
     */
    public static void log(String message) {
    }

    public static void logFormatted(String format, Object... args) {
        log(String.format(format, args));
    }


    public static void logException(final Exception e) {
        String message = e.getMessage();

        StackTraceElement[] trace = e.getStackTrace();
        for (int i = 0; i < trace.length; i++) {
            // Frames follow the message directly, each ending in a newline; a null message becomes
            // the text "null".
            message += trace[i] + "\n";
        }

        log(message);
    }
}
