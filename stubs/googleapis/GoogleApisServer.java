// Stand-in for Google's OAuth 2.0 token endpoint and FCM HTTP v1 send endpoint: one small HTTP server on this machine.
package googleapis;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class GoogleApisServer {
    /** The messages the send endpoint accepted, as received. */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    /** The status the send endpoint gave its last request. */
    public static volatile int lastStatus;

    /** The audience Google's token endpoint takes in an assertion, wherever the account's token_uri points. */
    private static final String AUDIENCE = "https://oauth2.googleapis.com/token";
    private static final Set<String> MESSAGE_FIELDS = Set.of("name", "data", "notification", "android", "webpush",
            "apns", "fcm_options", "token", "topic", "condition");
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]+");
    private static final Pattern RESERVED_DATA_KEY = Pattern.compile("from|notification|message_type|(google|gcm)\\..*");
    private static final Map<String, Long> issuedTokens = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static HttpServer server;
    private static JsonObject account;
    private static PublicKey accountKey;

    private GoogleApisServer() {
    }

    /**
     * Serves the token endpoint at the service account's token_uri and the send endpoint of its project on the same
     * port, and points system property fcm.send.url at the send endpoint.
     */
    public static synchronized void start(InputStream serviceAccount) throws IOException, GeneralSecurityException {
        if (server != null) {
            return;
        }
        account = JsonParser.parseReader(new InputStreamReader(serviceAccount, StandardCharsets.UTF_8))
                .getAsJsonObject();
        // Google keeps the public half of the account's key; here it is taken from the private key
        String pem = account.get("private_key").getAsString().replaceAll("-----[A-Z ]+-----|\\s", "");
        KeyFactory rsa = KeyFactory.getInstance("RSA");
        RSAPrivateCrtKey key =
                (RSAPrivateCrtKey) rsa.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        accountKey = rsa.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent()));
        URI tokenUri = URI.create(account.get("token_uri").getAsString());
        String sendPath = "/v1/projects/" + account.get("project_id").getAsString() + "/messages:send";
        server = HttpServer.create(new InetSocketAddress(tokenUri.getHost(), tokenUri.getPort()), 0);
        server.createContext(tokenUri.getPath(), GoogleApisServer::token);
        server.createContext(sendPath, GoogleApisServer::send);
        server.start();
        System.setProperty("fcm.send.url", tokenUri.resolve(sendPath).toString());
    }

    private static void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : read(exchange).split("&")) {
            String[] pair = field.split("=", 2);
            form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                    pair.length == 2 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        if (!"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(form.get("grant_type"))
                || !signedByAccount(form.get("assertion"))) {
            answer(exchange, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"Invalid JWT assertion.\"}");
            return;
        }
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        issuedTokens.put(token, System.currentTimeMillis() + 3600_000L);
        answer(exchange, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":3600,\"token_type\":\"Bearer\"}");
    }

    /**
     * A JWT-bearer assertion: RS256 over header.claims with the account's key, issued by the account for Google's
     * token endpoint, live, and at most an hour long.
     */
    private static boolean signedByAccount(String assertion) {
        try {
            String[] parts = assertion.split("\\.", -1);
            if (parts.length != 3) {
                return false;
            }
            JsonObject header = parseStrict(new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8));
            JsonObject claims = parseStrict(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            Signature rs256 = Signature.getInstance("SHA256withRSA");
            rs256.initVerify(accountKey);
            rs256.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            long now = System.currentTimeMillis() / 1000;
            long issuedAt = claims.get("iat").getAsLong();
            long expiresAt = claims.get("exp").getAsLong();
            return header.get("alg").getAsString().equals("RS256")
                    && rs256.verify(Base64.getUrlDecoder().decode(parts[2]))
                    && claims.get("iss").getAsString().equals(account.get("client_email").getAsString())
                    && claims.get("aud").getAsString().equals(AUDIENCE)
                    && claims.has("scope")
                    && issuedAt <= now + 60 && now < expiresAt && expiresAt - issuedAt <= 3600;
        } catch (RuntimeException | IOException | GeneralSecurityException e) {
            return false;
        }
    }

    private static void send(HttpExchange exchange) throws IOException {
        String body = read(exchange);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Long expiry = authorization != null && authorization.startsWith("Bearer ")
                ? issuedTokens.get(authorization.substring(7)) : null;
        int status = expiry == null || expiry < System.currentTimeMillis() ? 401 : validMessage(body) ? 200 : 400;
        lastStatus = status;
        if (status != 200) {
            // Error bodies here carry only the code; Google's APIs also put a message and a status
            // name in the error object.
            answer(exchange, status, "{\"error\":{\"code\":" + status + "}}");
            return;
        }
        // Real FCM delivers nothing for a request with validate_only set to true, while this stub
        // still records such a message and answers with a message name as for any other.
        messages.add(body);
        answer(exchange, 200, "{\"name\":\"projects/" + account.get("project_id").getAsString() + "/messages/0:"
                + Long.toUnsignedString(random.nextLong()) + "\"}");
    }

    /**
     * FCM v1: {"message":{...}} of known fields with one target, a valid topic name and data of string values that are
     * 4 KB at most with their keys, none of them reserved.
     */
    private static boolean validMessage(String body) {
        // Only the top-level field names, the target, the topic and the data are checked here; FCM
        // also rejects unknown or malformed fields inside notification, android, webpush, apns and
        // fcm_options, which pass unchecked in this stub.
        try {
            JsonObject request = parseStrict(body);
            JsonObject message = request.getAsJsonObject("message");
            if (!Set.of("message", "validate_only").containsAll(request.keySet())
                    || !MESSAGE_FIELDS.containsAll(message.keySet())) {
                return false;
            }
            int targets = 0;
            for (String target : List.of("token", "topic", "condition")) {
                if (message.has(target)) {
                    if (!message.getAsJsonPrimitive(target).isString()) {
                        return false;
                    }
                    targets++;
                }
            }
            // Any string passes as a token or a condition here, while FCM rejects a registration
            // token it does not know and a condition it cannot parse.
            if (targets != 1
                    || message.has("topic") && !TOPIC_NAME.matcher(message.get("topic").getAsString()).matches()) {
                return false;
            }
            int dataSize = 0;
            if (message.has("data")) {
                for (Map.Entry<String, JsonElement> entry : message.getAsJsonObject("data").entrySet()) {
                    if (!entry.getValue().getAsJsonPrimitive().isString()
                            || RESERVED_DATA_KEY.matcher(entry.getKey()).matches()) {
                        return false;
                    }
                    dataSize += (entry.getKey() + entry.getValue().getAsString()).getBytes(StandardCharsets.UTF_8).length;
                }
            }
            return dataSize <= 4096;
        } catch (RuntimeException | IOException e) {
            return false;
        }
    }

    private static JsonObject parseStrict(String text) throws IOException {
        JsonReader reader = new JsonReader(new StringReader(text));
        reader.setStrictness(Strictness.STRICT);
        JsonObject object = JsonParser.parseReader(reader).getAsJsonObject();
        if (reader.peek() != JsonToken.END_DOCUMENT) {
            throw new IOException("Trailing data");
        }
        return object;
    }

    private static String read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
