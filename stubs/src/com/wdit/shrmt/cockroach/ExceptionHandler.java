// Stand-in for the maker's crash guard, written from its only caller (App.initCrash): the
// callbacks an app overrides.
package com.wdit.shrmt.cockroach;

public abstract class ExceptionHandler {
    /** Any thread died of an uncaught exception. */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /** The main looper, kept alive after a crash, caught another exception. */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    /** The main thread crashed and its looper is being kept alive from now on. */
    protected abstract void onEnterSafeMode();

    /** The main thread crashed while an activity was being started or resumed. */
    protected abstract void onMayBeBlackScreen(Throwable e);
}
