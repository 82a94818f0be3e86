package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

/**
 * The app's toolbar back click listener (kept in this package by the minifier): kind 4
 * MoreWallsActivity, 5 SettingsActivity. Both close their screen.
 */
public final class k implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public k(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
