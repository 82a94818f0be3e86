/*
 * Runnable that, when run, sends its SplashActivity on through openMainActivity; every kind makes
 * that same call.
 */
package tasks;

import selriren.ghettodope.wallpapers.activities.SplashActivity;

/**
 * Posted by SplashActivity for the splash timeout; kind 21 moves the splash on to MainActivity.
 */
public final class DeferredRunnable implements Runnable {
    public final SplashActivity owner;
    public final int kind;

    public DeferredRunnable(SplashActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        owner.openMainActivity();
    }
}
