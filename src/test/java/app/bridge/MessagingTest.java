/*
 * Checks the messaging keys the page posts through JsBridge: topic subscribe and unsubscribe,
 * device token, bearer-token refresh and FCM sends. setUp installs the host and builds
 * MainActivity. It then takes the live topic set from the TopicClient behind FirebaseMessaging's
 * subscriber task and clears it, so each test sees only its own subscriptions. post runs one key,
 * drains the main looper and returns the last script the WebView evaluated. The send tests read
 * GoogleApisServer's recorded messages and its last HTTP status.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jalvimex.king.game.Host;
import com.jalvimex.king.game.MainActivity;

import googleapis.GoogleApisServer;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import text.TextFormatter;
import topics.TopicClient;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Page.class)
public class MessagingTest {
    /**
     * A topic message to room1 whose title holds escaped quotes. %s fills the zipped flag: with
     * "FALSE" the body goes out as is, and with "TRUE" it goes out gzipped and then
     * base64-encoded.
     */
    private static final String MOVE = "{\"type\":\"topic\",\"to\":\"room1\",\"body\":\"e2-e4\",\"title\":\"MOVE \\\"e2\\\"\",\"zipped\":\"%s\"}";

    private MainActivity activity;
    private Set<String> topics;

    @Before
    public void setUp() {
        Host.install(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The set is the client's own collection, so subscriptions made by the app show up in it
        // directly.
        topics = ((TopicClient) FirebaseMessaging.getInstance().topicsSubscriberTask.getResult()).topics;
        topics.clear();
    }

    /** Posts as the page does, runs what that left for the main thread, and gives the page's last script. */
    private String post(String key, String value) {
        new JsBridge(activity).postMessage(key, value);
        shadowOf(Looper.getMainLooper()).idle();
        // Can be null when nothing was evaluated, which is why one test wraps the result in
        // String.valueOf.
        return shadowOf(MainActivity.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void subscribeToTopicTellsThePageAndSavesTheTopic() {
        assertEquals("TOPIC_SUBSCRIBE_SUCCESS('room1'); ",
                post("SubscribeToTopic", "{\"AccountType\":\"PLAYER\",\"TopicId\":\"room1\"}"));
        assertEquals(Set.of("room1"), topics);
        assertEquals("room1", activity.getSharedPreference("TOPIC_ID"));
        assertEquals("PLAYER", activity.getSharedPreference("AccountType"));
    }

    @Test
    public void serverSubscribesTheServerTopicBeforeSavingTheTopic() {
        // A SERVER account also subscribes the topic TextFormatter.concat("SERVER", id). The
        // success script names that topic, and both topics end up in the set.
        String server = TextFormatter.concat("SERVER", "room1");
        assertEquals("TOPIC_SUBSCRIBE_SUCCESS('" + server + "'); ",
                post("SubscribeToTopic", "{\"AccountType\":\"SERVER\",\"TopicId\":\"room1\"}"));
        assertEquals(Set.of("room1", server), topics);
        assertEquals("room1", activity.getSharedPreference("TOPIC_ID"));
    }

    @Test
    public void invalidTopicNameSavesNoTopic() {
        // An id with a space and '!' yields no success script and no subscription, and TOPIC_ID
        // keeps the "FALSE" it reads as when unset.
        String script = post("SubscribeToTopic", "{\"AccountType\":\"PLAYER\",\"TopicId\":\"room 1!\"}");
        assertFalse(String.valueOf(script).contains("TOPIC_SUBSCRIBE_SUCCESS"));
        assertTrue(topics.isEmpty());
        assertEquals("FALSE", activity.getSharedPreference("TOPIC_ID"));
    }

    @Test
    public void unsubscribeDropsTheSavedTopicAndTheRoleTopic() {
        // "other" is not tied to the saved topic, so it shows that unsubscribe removes only room1
        // and its SERVER topic.
        topics.add("other");
        post("SubscribeToTopic", "{\"AccountType\":\"ADMIN\",\"TopicId\":\"room1\"}");
        assertEquals(Set.of("room1", TextFormatter.concat("SERVER", "room1"), "other"), topics);
        // With TOPIC_ID set to "FALSE" there is no saved topic to drop, so all three topics and
        // the AccountType stay.
        activity.saveSharedPreference("TOPIC_ID", "FALSE");
        post("UnsubscribeFromTopic", "");
        assertEquals(3, topics.size());
        assertEquals("ADMIN", activity.getSharedPreference("AccountType"));

        // Once room1 is saved again, unsubscribe removes room1 and SERVER room1 and resets both
        // preferences to "FALSE".
        activity.saveSharedPreference("TOPIC_ID", "room1");
        post("UnsubscribeFromTopic", "");
        assertEquals(Set.of("other"), topics);
        assertEquals("FALSE", activity.getSharedPreference("TOPIC_ID"));
        assertEquals("FALSE", activity.getSharedPreference("AccountType"));
    }

    @Test
    public void getDeviceTokenSendsAnEmptyTokenAndUnsubscribes() {
        topics.add("room1");
        activity.saveSharedPreference("TOPIC_ID", "room1");
        activity.saveSharedPreference("AccountType", "PLAYER");
        // The token here is empty, so the page gets SetDeviceToken with "", and the saved topic
        // and account type are dropped as well.
        assertEquals("SetDeviceToken( \"\" )", post("GetDeviceToken", ""));
        assertTrue(topics.isEmpty());
        assertEquals("FALSE", activity.getSharedPreference("TOPIC_ID"));
        assertEquals("FALSE", activity.getSharedPreference("AccountType"));
    }

    @Test
    public void refreshedTokenGoesToThePageAndTheNextPageLoad() {
        Host.load(1080, 1920);
        // Captures the token and the remaining lifetime in milliseconds. The second refresh must
        // send exactly one script, with a lifetime in (3,500,000, 3,600,000].
        Pattern token = Pattern.compile("IMPORT_ACCESS_TOKEN\\( '([^']+)' , (\\d+)\\) ; ");
        assertTrue(token.matcher(post("REFRESH_BEARER_ACCESS_TOKEN", "")).matches());
        Host.scripts.clear();
        post("REFRESH_BEARER_ACCESS_TOKEN", "");
        assertEquals(1, Host.scripts.size());
        Matcher imported = token.matcher(Host.scripts.get(0));
        assertTrue(imported.matches());
        long left = Long.parseLong(imported.group(2));
        assertTrue(left > 3_500_000 && left <= 3_600_000);
        Host.scripts.clear();
        // The next page load must embed the same token as Droid_JS's AccessToken.
        Host.load(1080, 1920);
        assertTrue(Host.scripts.stream().anyMatch(script -> script.contains("var Droid_JS = ")
                && script.contains("'AccessToken': '" + imported.group(1) + "'")));
    }

    @Test
    public void fcmMessageReachesTheTopicOnlyWithAToken() throws Exception {
        // Without a token, the send gets a 401 and no message is recorded.
        GoogleApisServer.lastStatus = 0;
        int sent = GoogleApisServer.messages.size();
        post("FCM_MESSAGE", String.format(MOVE, "FALSE"));
        assertEquals(401, GoogleApisServer.lastStatus);
        assertEquals(sent, GoogleApisServer.messages.size());

        // After a load and a token refresh, both sends get a 200 and are recorded in order, so
        // messages.get(sent) is the plain one.
        Host.load(1080, 1920);
        post("REFRESH_BEARER_ACCESS_TOKEN", "");
        post("FCM_MESSAGE", String.format(MOVE, "FALSE"));
        post("FCM_MESSAGE", String.format(MOVE, "TRUE"));
        assertEquals(200, GoogleApisServer.lastStatus);
        assertEquals(sent + 2, GoogleApisServer.messages.size());
        JSONObject plain = new JSONObject(GoogleApisServer.messages.get(sent)).getJSONObject("message");
        assertEquals("room1", plain.getString("topic"));
        assertEquals("e2-e4", plain.getJSONObject("data").getString("body"));
        assertEquals("MOVE \"e2\"", plain.getJSONObject("data").getString("title"));
        JSONObject zipped = new JSONObject(GoogleApisServer.messages.get(sent + 1)).getJSONObject("message");
        // The zipped body decodes from base64 and then gunzips back to the original "e2-e4".
        byte[] gzip = Base64.decode(zipped.getJSONObject("data").getString("body"), Base64.DEFAULT);
        assertEquals("e2-e4", new String(new GZIPInputStream(new ByteArrayInputStream(gzip)).readAllBytes(), StandardCharsets.UTF_8));
    }
}
