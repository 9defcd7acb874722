// Stand-in for Firebase Messaging's topic operation: "S" subscribes, "U" unsubscribes.
package topics;

public final class TopicRequest {
    public final String operation;
    public final String topic;

    public TopicRequest(String operation, String topic) {
        this.operation = operation;
        // FCM takes the name with or without the "/topics/" prefix
        this.topic = topic.startsWith("/topics/") ? topic.substring(8) : topic;
    }
}
