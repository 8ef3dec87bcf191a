/*
 * Lets one object serve as both the Task and its own Callback.
 */
package com.galrofen.task;

public abstract class AbstractTaskCallback<Result> implements Task<Result>, Callback<Result> {
}
