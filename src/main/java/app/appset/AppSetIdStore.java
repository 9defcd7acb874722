/*
 * Hands out the app set ID through a Task when Play services can't supply one, keeping the ID and
 * its times in the private app_set_id_storage preferences. getAppSetIdInfo returns a pending task
 * at once and queues a kind 0 TaskRunnable on the store's executor to complete it.
 * updateLastUsedTime records the current time and turns a failed write into an
 * AppSetStorageException.
 */
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import appsetid.AppSetIdClient;
import tasks.Task;
import tasks.TaskSource;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps the app set ID in the app_set_id_storage preferences, for devices where Play services
 * can't give one. Reads and writes run on the store's own thread.
 */
public final class AppSetIdStore implements AppSetIdClient {
    public static AppSetIdStore instance;

    public final Context context;
    /**
     * A single-thread executor runs queued work one task at a time in submit order, so two fetches
     * can't read and write the stored ID at the same moment.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    @Override
    public final Task getAppSetIdInfo() {
        TaskSource taskSource = new TaskSource();
        // The task is returned before this work runs, so callers must wait on the task rather than
        // read the preferences directly.
        this.executor.execute(new TaskRunnable(this, 0, taskSource));
        return taskSource.task;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    public static void updateLastUsedTime(Context context) throws AppSetStorageException {
        // commit writes synchronously and returns whether the write reached storage, which is what
        // lets a failure be logged and thrown here instead of being lost.
        if (!getPreferences(context).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            Log.e("AppSet", "Failed to store app set ID last used time for App ".concat(context.getPackageName()));
            throw new AppSetStorageException("Failed to store the app set ID last used time.");
        }
    }
}
