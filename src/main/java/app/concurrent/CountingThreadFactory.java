/*
 * Builds threads from the default thread factory and wraps each task in a RunnableWrapper. Every
 * thread is named with a number drawn from an AtomicLong passed in by the caller, so factories
 * that share one counter never hand out the same number.
 */
package app.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class CountingThreadFactory implements ThreadFactory {
    public final AtomicLong threadCounter;

    public CountingThreadFactory(AtomicLong counter) {
        this.threadCounter = counter;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = Executors.defaultThreadFactory().newThread(new RunnableWrapper(runnable));
        // getAndIncrement returns the value before the increment, so a counter starting at 0 names
        // the first thread with suffix 0 and the next with 1.
        newThread.setName("awaitEvenIfOnMainThread task continuation executor" + this.threadCounter.getAndIncrement());
        return newThread;
    }
}
