// Stand-in for Google Play services' Task (stubs/, see README): the result of an asynchronous call; a listener
// added to it is called posted on the main looper.
package com.google.android.gms.tasks;

/**
 * Lacks the library's success, failure and exception methods.
 */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
