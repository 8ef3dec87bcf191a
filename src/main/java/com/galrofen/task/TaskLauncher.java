/*
 * Wraps a task and its callback, then queues them on the shared TaskManager.
 */
package com.galrofen.task;

public class TaskLauncher {

    public static void launch(Task task,Callback callback){
        CallbackFutureTask futureTask = CallbackFutureTask.create(task, callback);
        TaskManager.getInstance().enqueue(futureTask);
    }
}
