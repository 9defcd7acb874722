/*
 * One callback object whose meaning depends on which interface method is called and, for two of
 * them, on kind. As a task listener, kind 1 handles a MainActivity's topic unsubscribe result and
 * any other kind hands an Intent to an IntentHandler. As an Executable, kind 2 deletes stored
 * events by id and any other kind records per-key event counts. As a Continuation, it ignores kind
 * and removes a request key from a RequestDeduplicator. owner and payload are cast to the types
 * each path expects, so a mismatch throws ClassCastException.
 */
package subscription;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletion;
import tasks.TaskListener;
import tasks.TaskExecutors;

import events.EventRecord;
import events.EventStorage;

import persistence.QueryHelper;

import metrics.EventReason;

import execution.Executable;

import android.content.Intent;

import com.jalvimex.king.game.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import app.bridge.TopicUpdater;

import text.TextFormatter;

import push.IntentHandler;
import push.RequestDeduplicator;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class UnsubscribeHandler implements TaskListener, Executable, Continuation {
    public final int kind;
    public final Object owner;

    public UnsubscribeHandler(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public final Object payload;

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 1:
                {
                    MainActivity activity = (MainActivity) owner;
                    String topic = (String) payload;
                    if (task.isSuccessful()) {
                        System.out.println("Unsubscribed from topic successfully! === " + topic);
                        // TOPIC_ID is set to FALSE before the account type is checked, so it
                        // changes even when no role topic is touched.
                        activity.saveSharedPreference("TOPIC_ID", "FALSE");
                        String accountType = activity.getSharedPreference("AccountType");
                        // "FALSE" means no account type is stored. Only SERVER and ADMIN left the
                        // role topic that the subscription made, "SERVER" plus the topic; for
                        // example, ADMIN and news give SERVERnews.
                        if (!accountType.equals("FALSE")) {
                            if (accountType.equals("SERVER") || accountType.equals("ADMIN")) {
                                String roleTopic = TextFormatter.concat("SERVER", topic);
                                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                                // The updater built with 2 is queued on the messaging subscriber
                                // task and flushed, to run through the main-thread executor and
                                // feed result. A second updater, built with 0, then listens on
                                // result.
                                TopicUpdater updater = new TopicUpdater(roleTopic, 2);
                                Task subscriberTask = messaging.topicsSubscriberTask;
                                Executor executor = TaskExecutors.MAIN_THREAD;
                                Task result = new Task();
                                TaskCompletion completion = new TaskCompletion(executor, updater, result);
                                subscriberTask.listenerQueue.add(completion);
                                subscriberTask.flushListeners();
                                result.addListener(new TopicUpdater(roleTopic, 0));
                            }
                            // AccountType is reset for every stored type, not only for SERVER and
                            // ADMIN.
                            activity.saveSharedPreference("AccountType", "FALSE");
                        }
                    } else {
                        // A failed task with no exception prints nothing, and preferences stay
                        // unchanged either way.
                        Throwable e = task.getException();
                        if (e != null) {
                            System.out.println("Error unsubscribing from topic: " + e.getMessage());
                        }
                    }
                    return;
                }
            default:
                {
                    IntentHandler handler = (IntentHandler) owner;
                    Intent intent = (Intent) payload;
                    handler.finishTask(intent);
                    return;
                }
        }
    }

    @Override
    public final Object execute() {
        int kind = this.kind;
        Object payload = this.payload;
        // The owner is cast to EventStorage before the switch, for both kinds.
        EventStorage storage = (EventStorage) this.owner;
        switch (kind) {
            case 2:
                {
                    Iterable iterable = (Iterable) payload;
                    QueryHelper database = (QueryHelper) storage.database;
                    // An empty iterable runs no statement at all.
                    if (iterable.iterator().hasNext()) {
                        String sql = "DELETE FROM events WHERE _id in " + QueryHelper.toIdList(iterable);
                        database.getDatabase().compileStatement(sql).execute();
                    }
                    return null;
                }
            default:
                {
                    Map map = (Map) payload;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        // Each value must be an Integer, which is widened to long and recorded
                        // under its key with reason INVALID_PAYLOD.
                        long count = ((Integer) entry.getValue()).intValue();
                        EventReason reason = EventReason.INVALID_PAYLOD;
                        String key = (String) entry.getKey();
                        QueryHelper metrics = (QueryHelper) storage.metrics;
                        metrics.record(new EventRecord(count, key, reason));
                    }
                    return null;
                }
        }
    }

    @Override
    public final Object then(Task task) {
        RequestDeduplicator deduplicator = (RequestDeduplicator) owner;
        String key = (String) payload;
        // Removal is synchronized on the deduplicator itself, and the task is returned unchanged,
        // so its result passes on to the next step.
        synchronized (deduplicator) {
            deduplicator.requests.remove(key);
            return task;
        }
    }
}
