/*
 * Buffers key/value entries in two channels: inbound has a 1024-sized chunk buffer and outbound an
 * 8192-sized one. Each enqueue stores the entry under the channel's lock, sets the buffer's mark,
 * and then schedules a TaskDispatcher for that channel on the executor's queue. The
 * compare-and-set on pendingTask keeps a channel from having more than one task pending.
 */
package app.cache;

import app.storage.DataSource;
import app.tasks.TaskDispatcher;
import app.workers.Workers;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class PageCache {

    public final Channel inbound = new Channel(false);
    public final Channel outbound = new Channel(true);
    public final PageBuffer pending = new PageBuffer();
    public final AtomicMarkableReference<String> lastToken = new AtomicMarkableReference<>(null, false);
    public String name;
    public final Dispatcher dispatcher;
    public final Workers executor;

    public PageCache(String name, DataSource source, Workers executor) {
        this.name = name;
        this.dispatcher = new Dispatcher(source);
        this.executor = executor;
    }

    public final class Channel {

        public final boolean large;
        public final PageCache outer = PageCache.this;
        public final AtomicMarkableReference<ChunkBuffer> buffer;
        public final AtomicReference<Runnable> pendingTask = new AtomicReference<>(null);

        public Channel(boolean large) {
            this.large = large;
            ChunkBuffer chunk = new ChunkBuffer(large ? 8192 : 1024);
            this.buffer = new AtomicMarkableReference<>(chunk, false);
        }

        /**
         * Returns false when the chunk buffer's put rejects the entry. In that case the mark is
         * not set and nothing is scheduled.
         */
        public final boolean enqueue(String key, String value) {
            synchronized(this) {
                if (!this.buffer.getReference().put(key, value)) {
                    return false;
                }
                // The reference is kept and only the mark is set to true, under the same lock as
                // the put.
                this.buffer.set(this.buffer.getReference(), true);
            }
            TaskDispatcher task = new TaskDispatcher(8, this);
            // only one task is scheduled at a time; another one already pending means nothing to do
            do {
                // The loop retries only while pendingTask reads null. When another task holds the
                // slot, the method returns true without submitting its own task.
                if (this.pendingTask.compareAndSet(null, task)) {
                    executor.queue.submit(task);
                    return true;
                }
            } while (this.pendingTask.get() == null);
            return true;
        }
    }
}
