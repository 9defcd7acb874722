// Stand-in for Firebase Messaging's static key that the topic operations read; it holds nothing.
package keys;

public final class TopicKey {
}
