/*
 * A lazily built singleton that passes each queued CallbackFutureTask to a background
 * HandlerThread, which submits it to a thread pool. Tasks reach the pool in the order their
 * messages arrive at that handler.
 */
package com.galrofen.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class TaskManager {

    private static int processorCount = Runtime.getRuntime().availableProcessors();

    /**
     * Example: 4 processors give 5 core threads, and below, a maximum of 15.
     */
    private static final int corePoolSize = processorCount + 1;

    private final int maxPoolSize;

    private final TaskThreadPool executor;

    private final Handler handler;

    private TaskManager(){
        maxPoolSize = corePoolSize * 3;
        HandlerThread handlerThread = new HandlerThread("task-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(),new Handler.Callback(){
            @Override
            public boolean handleMessage(Message msg) {
                // Only the tag that enqueue sets is acted on. Returning false lets the Handler's
                // own handleMessage also see the message.
                if (msg.what == 10101){
                        CallbackFutureTask futureTask = (CallbackFutureTask) msg.obj;
                        runTask(futureTask);
                }
                return false;
            }
        });

        LinkedBlockingDeque<Runnable> deque = new LinkedBlockingDeque<>();
        // The deque has no capacity bound, and idle threads above the core count end after one
        // minute.
        executor = new TaskThreadPool(corePoolSize,maxPoolSize,1, TimeUnit.MINUTES,deque,new TaskThreadFactory());
    }

    public void enqueue(CallbackFutureTask futureTask){
        if (handler == null ){
             new Throwable("handler is not empty");
        }
        Message message = handler.obtainMessage();
        message.obj = futureTask;
        message.what = 10101;
        handler.sendMessage(message);
    }

    public static TaskManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private void runTask(CallbackFutureTask futureTask){
        // submit wraps the task in a further Future that is dropped, so outcomes come only through
        // CallbackFutureTask's own hooks.
        executor.submit(futureTask);
    }

    private static class InstanceHolder{
        private static TaskManager INSTANCE = new TaskManager();
    }
}
