package com.google.android.gms.tasks;

/** Stand-in for the gms Tasks completion listener. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
