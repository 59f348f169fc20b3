/*
 * Runs tasks on a ThreadPoolExecutor whose work queue is a PriorityBlockingQueue ordered by a
 * per-task sequence number. Queued tasks run HIGH before NORMAL before LOW, and first-in-first-out
 * within a level. Every submission, including plain execute, goes through executeWithPriority,
 * which stamps the task with nextSequence inside a PriorityRunnable; PriorityComparator then sorts
 * the queue by that stamp. The order only matters for tasks that wait in the queue, since a task
 * given straight to a thread runs at once.
 */
package com.solnevik.util.executor;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    /**
     * Each level counts up from its own base: HIGH from 0, NORMAL from 10000000, LOW from
     * 20000000. So the first LOW task gets 20000000 and sorts after the first NORMAL task at
     * 10000000.
     */
    private AtomicLong lowSequence = new AtomicLong(20000000);

    private AtomicLong highSequence = new AtomicLong(0);

    private AtomicLong normalSequence = new AtomicLong(10000000);

    public PriorityThreadPoolExecutor(int poolSize) {
        this(poolSize, poolSize, 0, TimeUnit.SECONDS);
    }

    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, createQueue());
    }

    private static PriorityBlockingQueue<Runnable> createQueue(){
        return new PriorityBlockingQueue<Runnable>(20, new PriorityComparator());
    }

    private long nextSequence(Priority priority) {
        switch (priority) {
            case LOW:
                return lowSequence.getAndIncrement();
            case HIGH:
                return highSequence.getAndIncrement();
            case NORMAL:
            default:
                return normalSequence.getAndIncrement();

        }
    }

    /**
     * 创建一个根据需求创建和销毁的Pool
     */
    public static PriorityThreadPoolExecutor newCachedPool(){
        PriorityThreadPoolExecutor pool = new PriorityThreadPoolExecutor(Integer.MAX_VALUE,Integer.MAX_VALUE,60L, TimeUnit.SECONDS);
        // With a core size of Integer.MAX_VALUE every execute starts a new thread, and core
        // timeout lets those threads end after 60 idle seconds.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    /**
     * 创建一个固定数量的Pool
     */
    public static PriorityThreadPoolExecutor newFixedPool(int poolSize){
        return new PriorityThreadPoolExecutor(poolSize);
    }

    public void executeWithPriority(Runnable command, Priority priority) {


        if (command == null) {
            return;
        }

        if (priority == null) {
            priority = Priority.NORMAL;
        }

        // A PriorityRunnable passed in is restamped rather than wrapped again, so it takes the
        // given priority and a fresh place in the order.
        if (command instanceof PriorityRunnable) {
            ((PriorityRunnable)command).setSequence(nextSequence(priority));
            super.execute(command);
        } else {
            super.execute(new PriorityRunnable(nextSequence(priority), command));
        }
    }


    @Override
    public void execute(Runnable command) {
        this.executeWithPriority(command, Priority.NORMAL);
    }

    public class PriorityRunnable implements Runnable {
        public long sequence;
        private final Runnable task;

        public PriorityRunnable(long sequence, Runnable task) {
            this.sequence = sequence;
            this.task = task;
        }

        public void setSequence(long sequence)
        {
            this.sequence=sequence;
        }

        public final void run() {
            this.task.run();
        }
    }

    public static class PriorityComparator implements Comparator<Runnable> {
        private PriorityComparator() {
        }

        /**
         * Any task that is not a PriorityRunnable counts as 0, level with the first HIGH task.
         */
        public int compare(Runnable lhs, Runnable rhs) {
            return Long.valueOf(lhs instanceof PriorityRunnable ? ((PriorityRunnable)lhs).sequence : 0).compareTo(rhs instanceof PriorityRunnable ? ((PriorityRunnable)rhs).sequence : 0);
        }
    }
}
