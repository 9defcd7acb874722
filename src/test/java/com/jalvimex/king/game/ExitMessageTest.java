/*
 * Checks what MainActivity sends when it is destroyed with a saved topic. It sends one FCM message
 * to that topic, with a title that depends on the account type and the network-game flag, then
 * drops the subscription and resets TOPIC_ID. destroyAs builds a signed-in activity: it loads the
 * page, refreshes the token, subscribes room1, saves the preferences and posts InGame and
 * PLAYER_DATA, then destroys the activity and polls GoogleApisServer for the send. A second test
 * points fcm.send.url at a local socket that holds back its answer, to show that destroy returns
 * without waiting for the send.
 */
package com.jalvimex.king.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.bridge.JsBridge;

import com.google.firebase.messaging.FirebaseMessaging;

import googleapis.GoogleApisServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import topics.TopicClient;

@RunWith(RobolectricTestRunner.class)
public class ExitMessageTest {
    /** Destroys a signed-in activity that saved topic room1 for accountType; gives the data of the message it sent. */
    private JSONObject destroyAs(String accountType, boolean networkGame) throws Exception {
        Host.install(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Host.load(1080, 1920);
        JsBridge page = new JsBridge(activity);
        // The token refresh comes before the destroy, so the exit send has a bearer token to go
        // out with.
        page.postMessage("REFRESH_BEARER_ACCESS_TOKEN", "");
        Set<String> topics = ((TopicClient) FirebaseMessaging.getInstance().topicsSubscriberTask.getResult()).topics;
        topics.add("room1");
        activity.saveSharedPreference("TOPIC_ID", "room1");
        activity.saveSharedPreference("AccountType", accountType);
        page.postMessage("InGame", networkGame ? "TRUE" : "FALSE");
        page.postMessage("PLAYER_DATA", "{\"MY_TURN\":\"1\",\"PLAYER_ID\":\"p9\",\"NON_PLAYER\":\"false\"}");
        int sent = GoogleApisServer.messages.size();

        controller.destroy();
        // The send runs off the test thread, so this polls in 10 ms steps for up to 5 s and stops
        // as soon as one more message appears.
        for (long end = System.nanoTime() + 5_000_000_000L; GoogleApisServer.messages.size() == sent && System.nanoTime() < end; ) {
            Thread.sleep(10);
        }
        assertEquals(sent + 1, GoogleApisServer.messages.size());
        assertTrue(topics.contains("room1"));
        // room1 is still subscribed right after the send. The unsubscribe has not run until the
        // main looper's clock moves 500 ms forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(topics.contains("room1"));
        assertEquals("FALSE", activity.getSharedPreference("TOPIC_ID"));

        JSONObject message = new JSONObject(GoogleApisServer.messages.get(sent)).getJSONObject("message");
        assertEquals("room1", message.getString("topic"));
        return message.getJSONObject("data");
    }

    @Test
    public void destroyTellsTheTopicThenUnsubscribes() throws Exception {
        JSONObject data = destroyAs("SERVER", false);
        assertEquals("CMD_EXIT_SERVER", data.getString("title"));
        // The body carries CMD, PLAYER_ID, NON_PLAYER and MyTurn from PLAYER_DATA. NON_PLAYER is
        // posted as the string "false" but appears as a JSON boolean.
        assertTrue(data.getString("body").contains("\"CMD\": \"CMD_EXIT_SERVER\", \"PLAYER_ID\": \"p9\", \"NON_PLAYER\": false, \"MyTurn\": \"1\""));
    }

    @Test
    public void destroyDoesNotWaitForTheSend() throws Exception {
        String sendUrl = System.getProperty("fcm.send.url");
        // Port 0 picks a free loopback port, and a backlog of 1 is enough for the single request.
        try (ServerSocket fcm = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("fcm.send.url", "http://127.0.0.1:" + fcm.getLocalPort() + "/send");
            CountDownLatch destroyed = new CountDownLatch(1);
            // The endpoint answers once destroy has returned, or after 5 s
            FutureTask<Boolean> answeredAfterDestroy = new FutureTask<>(() -> {
                // accept blocks until the app connects. If destroy waited for the reply, the latch
                // would not count down and await would time out after 5 s and return false.
                try (Socket request = fcm.accept()) {
                    boolean after = destroyed.await(5, TimeUnit.SECONDS);
                    request.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    return after;
                }
            });
            new Thread(answeredAfterDestroy).start();
            Host.install(RuntimeEnvironment.getApplication());
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.get().saveSharedPreference("TOPIC_ID", "room1");
            controller.destroy();
            destroyed.countDown();
            // The 10 s bound fails the test if no request ever arrives.
            assertTrue(answeredAfterDestroy.get(10, TimeUnit.SECONDS));
        } finally {
            System.setProperty("fcm.send.url", sendUrl);
        }
    }

    @Test
    public void guestsAndNetworkGamesSendTheirOwnExit() throws Exception {
        // GUEST yields CMD_EXIT_GUEST, while NETWORK with InGame TRUE yields EXIT_APP with an
        // ExitGame command in the body.
        assertEquals("CMD_EXIT_GUEST", destroyAs("GUEST", false).getString("title"));
        JSONObject network = destroyAs("NETWORK", true);
        assertEquals("EXIT_APP", network.getString("title"));
        assertTrue(network.getString("body").contains("\"CMD\": \"ExitGame\""));
    }
}
