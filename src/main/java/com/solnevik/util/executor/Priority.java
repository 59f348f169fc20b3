package com.solnevik.util.executor;

/**
 * The bands of PriorityThreadPoolExecutor: HIGH runs first, then NORMAL, then LOW.
 */
public enum Priority {
    LOW, NORMAL, HIGH
}
