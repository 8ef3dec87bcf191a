/*
 * Work run on a pool thread; a thrown exception becomes a failure.
 */
package com.galrofen.task;

public interface Task<Result> {

    Result call();
}
