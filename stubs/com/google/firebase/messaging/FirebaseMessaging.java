// Stand-in for Firebase Messaging: topic subscriptions are kept in-process by a topics.TopicClient.
package com.google.firebase.messaging;

import tasks.Task;

import topics.TopicClient;
import topics.TopicRequest;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The task whose result is the topic client. */
    public final Task topicsSubscriberTask = new Task();

    private FirebaseMessaging() {
        topicsSubscriberTask.setResult(new TopicClient());
    }

    /**
     * Needs no FirebaseApp; Firebase's getInstance throws without one.
     */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** No registration token is made in-process, so there is nothing to start. */
    public void setAutoInitEnabled(boolean enabled) {
    }

    public Task unsubscribeFromTopic(String topic) {
        TopicClient client = (TopicClient) topicsSubscriberTask.getResult();
        Task task = client.scheduleOperation(new TopicRequest("U", topic));
        client.startSyncIfNeeded();
        return task;
    }
}
