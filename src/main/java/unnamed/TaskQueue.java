/*
 * Chains runnables, each tagged to run on the main thread or the shared background pool, and runs
 * them strictly one after another. Each task, once finished, schedules the next from whatever
 * thread it ran on. Tasks are added through the chainable add methods, and start then begins the
 * chain. The list is consumed as it runs, so calling start again only runs tasks added since.
 */
package unnamed;

import java.util.LinkedList;

public class TaskQueue {

    enum ThreadMode2{
        UI,SUB
    }

    class Task {
        final ThreadMode2 mode;
        final Runnable runnable;
        Task(ThreadMode2 mode, Runnable runnable) {
            this.mode = mode;
            this.runnable = runnable;
        }
    }

    private LinkedList<Task> taskList = new LinkedList<>();
    private TaskQueue() {
    }

    /**
     * Each call returns a new, separate queue with an empty list.
     */
    public static TaskQueue getInstance() {
        return new TaskQueue();
    }

    // Tasks are pushed to the front, so removing from the end runs them in insertion order
    private void executeTasks(final LinkedList<Task> tasks) {
        // An empty list ends the chain.
        if (tasks.isEmpty()) {
            return;
        }
        final Task task = tasks.removeLast();
        if (ThreadMode2.UI.equals(task.mode)) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    task.runnable.run();
                    // The next task is scheduled only after this one returns normally; if it
                    // throws, the remaining tasks never run.
                    executeTasks(tasks);
                }
            });
        }
        if (ThreadMode2.SUB.equals(task.mode)) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    task.runnable.run();
                    executeTasks(tasks);
                }
            });
        }
    }

    public void start() {
        executeTasks(taskList);
    }

    public TaskQueue addUiTask(Runnable runnable) {
        Task task = new Task(ThreadMode2.UI, runnable);
        taskList.push(task);
        return this;
    }

    public TaskQueue addSubTask(Runnable runnable) {
        Task task = new Task(ThreadMode2.SUB, runnable);
        taskList.push(task);
        return this;
    }
}
