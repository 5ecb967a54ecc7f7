package com.sdk.jumeng.utils.log;

/**
 * Passes messages at or above its priority to its format strategy.
 */
public class AndroidLogAdapter {
    private final PrettyFormatStrategy formatStrategy;
    private final int priority;

    public AndroidLogAdapter(PrettyFormatStrategy formatStrategy, int priority) {
        this.formatStrategy = formatStrategy;
        this.priority = priority;
    }

    public boolean isLoggable(int level) {
        // With priority Log.DEBUG, DEBUG and ERROR pass but VERBOSE does not.
        return level >= priority;
    }

    public void log(int level, String tag, String message) {
        // Does not check the level itself, because Logger calls isLoggable first.
        formatStrategy.log(level, tag, message);
    }
}
