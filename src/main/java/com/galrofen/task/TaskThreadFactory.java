/*
 * Gives every pool thread the same name, task_thread_pool, with no numbering.
 */
package com.galrofen.task;

import java.util.concurrent.ThreadFactory;

class TaskThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r,"task_thread_pool");
    }
}
