package com.leaf.couple.pattern.activity;

/**
 * Runnable whose run method does nothing; it only holds the task reference.
 */
class NoOpRunnable implements Runnable {
    final AppListLoadTask task;

    NoOpRunnable(AppListLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
