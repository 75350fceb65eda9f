/*
 * Stand-in for the Garrevo SDK's own server (https://sdk.garrevo.me/v3/...): records each JSON
 * body it receives by path and answers "config" with a plain config (ads on, a unit id of each
 * kind) and everything else with {"status":"ok"}. It is not part of the app.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GarrevoStandIn {
    public static final String CONFIG = "{\"id\":\"standin-garrevo-id\",\"data\":{\"garrevo\":{\"googleAds\":"
            + "{\"enabled\":true,\"applicationId\":\"standin-app\",\"bannerUnitId\":\"standin-banner\","
            + "\"dialogUnitId\":\"standin-dialog\",\"interstitialId\":\"standin-interstitial\","
            + "\"rewardedId\":\"standin-rewarded\",\"bannerDisplayProbability\":100,"
            + "\"interstitialDisplayProbability\":100,\"rewardedDisplayProbability\":100,"
            + "\"nativeDisplayProbability\":100}},\"user\":{\"segment\":\"all\"}}}";

    /** Received requests as {path name, body}, oldest first. */
    private static final List<String[]> received = new ArrayList<>();

    private GarrevoStandIn() {
    }

    public static void start() throws Exception {
        StandInServer.handle("/v3/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/v3/".length());
                String body = StandInServer.body(exchange);
                synchronized (received) {
                    received.add(new String[]{name, body});
                    received.notifyAll();
                }
                StandInServer.reply(exchange, "config".equals(name) ? CONFIG : "{\"status\":\"ok\"}");
            }
        });
        synchronized (received) {
            received.clear();
        }
    }

    /** Takes the oldest body received at path name, waiting up to timeoutMs; null if none came. */
    public static String take(String name, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (Iterator<String[]> it = received.iterator(); it.hasNext(); ) {
                    String[] request = it.next();
                    if (request[0].equals(name)) {
                        it.remove();
                        return request[1];
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }
}
