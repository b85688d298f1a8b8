// Stand-in for Play services' TaskCompletionSource: the side that completes a Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        complete(result, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    private void complete(TResult result, Exception e) {
        // A second completion throws a plain IllegalStateException here, not Play services'
        // DuplicateTaskCompletionException.
        if (task.complete) {
            throw new IllegalStateException("Task is already complete");
        }
        task.result = result;
        task.exception = e;
        task.complete = true;
    }
}
