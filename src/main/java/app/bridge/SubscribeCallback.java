/*
 * Serves two roles, chosen by the types the caller passes. As a query function it runs a stored
 * SQL query and maps the cursor into ClientMetrics. As a task listener it reports a topic
 * subscription result to the page and records the topic. For SERVER or ADMIN modes it chains a
 * second subscription and listens to it with a new instance, whose NONE mode ends the chain.
 */
package app.bridge;

import tasks.Task;
import tasks.TaskCompletion;
import tasks.TaskListener;
import tasks.TaskExecutors;

import text.TextFormatter;
import persistence.QueryFunction;
import persistence.QueryHelper;

import results.ClientMetrics;
import mapping.CursorMapper;
import records.ClientMetricsBuilder;

import android.database.sqlite.SQLiteDatabase;

import com.jalvimex.king.game.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;
import java.util.concurrent.Executor;

public final class SubscribeCallback implements TaskListener, QueryFunction {
    public final Object owner;
    public final String query;
    public final Object extras;
    public final Object store;

    public SubscribeCallback(Object owner, String query, Object extras, Object store) {
        this.owner = owner;
        this.query = query;
        this.extras = extras;
        this.store = store;
    }

    @Override // persistence.QueryFunction
    public final Object apply(Object input) {
        // In the query role owner, extras and store are expected to be a QueryHelper, a Map and a
        // ClientMetricsBuilder; any other type fails with ClassCastException.
        QueryHelper helper = (QueryHelper) owner;
        Map extrasMap = (Map) extras;
        ClientMetricsBuilder result = (ClientMetricsBuilder) store;
        SQLiteDatabase database = (SQLiteDatabase) input;
        helper.getClass();
        // The query takes no bind arguments, so it must be complete as stored.
        String[] args = new String[0];
        return (ClientMetrics) QueryHelper.readCursor(database.rawQuery(query, args), new CursorMapper(helper, extrasMap, result, 4));
    }

    @Override // tasks.TaskListener
    public final void onComplete(Task task) {
        // In the listener role, owner, extras and store are the activity, a mode string and the
        // topic ID to save.
        MainActivity activity = (MainActivity) owner;
        String mode = (String) extras;
        String topicId = (String) store;
        activity.getClass();
        if (task.isSuccessful()) {
            System.out.println("Subscribed to topic successfully!");
            String topic = query;
            MainActivity.runScript("TOPIC_SUBSCRIBE_SUCCESS('" + topic + "'); ");
            if (mode.equals("SERVER") || mode.equals("ADMIN")) {
                String topicName = TextFormatter.concat("SERVER", topic);
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                TopicUpdater updater = new TopicUpdater(topicName, 1);
                // The subscription work is queued onto the messaging task, so it runs only after
                // that task completes, on the main thread executor.
                Task subscriberTask = messaging.topicsSubscriberTask;
                Executor executor = TaskExecutors.MAIN_THREAD;
                Task result = new Task();
                TaskCompletion completion = new TaskCompletion(executor, updater, result);
                subscriberTask.listenerQueue.add(completion);
                subscriberTask.flushListeners();
                // Example: for topic T in mode "ADMIN", the page first gets
                // TOPIC_SUBSCRIBE_SUCCESS('T'). The chained listener then reports the derived
                // topicName and saves TOPIC_ID as T, not as this instance's topicId.
                result.addListener(new SubscribeCallback(activity, topicName, "NONE", topic));
                return;
            }
            // Only a success in a mode other than SERVER or ADMIN saves the ID here.
            activity.saveSharedPreference("TOPIC_ID", topicId);
            return;
        }
        // A failure saves nothing and notifies no script; only the exception message is printed.
        Throwable e = task.getException();
        if (e != null) {
            System.out.println("Error subscribing to topic: " + e.getMessage());
        }
    }
}
