/*
 * Stand-in for the payment services the app posts to, which can't be had here: the hamrahpay.com
 * purchase API (a billing service: it never answers paid) and the chr724.ir top-up and bill
 * gateway. Both answer from the posted form fields on StandInServer. Not part of the app.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

public final class PaymentStandIns {
    private static int payCodes;

    private PaymentStandIns() {
    }

    /** Registers both services' paths. */
    public static void start() throws Exception {
        StandInServer.handle("/rest-api/pay-request", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = StandInServer.form(exchange);
                if (empty(form, "sku") || empty(form, "device_id")) {
                    StandInServer.reply(exchange, "{\"error\":\"false\",\"status\":\"BAD_PARAMETERS\"}");
                } else {
                    String payCode = "PC" + Integer.toHexString((form.get("sku") + form.get("device_id")).hashCode()) + "-" + (++payCodes);
                    StandInServer.reply(exchange, "{\"error\":\"false\",\"status\":\"READY_TO_PAY\",\"pay_code\":\"" + payCode + "\"}");
                }
            }
        });
        StandInServer.handle("/rest-api/verify-payment", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = StandInServer.form(exchange);
                StandInServer.reply(exchange, "{\"error\":\"false\",\"status\":\""
                        + (empty(form, "pay_code") ? "BAD_PARAMETERS" : "INVALID_TRANSACTION") + "\"}");
            }
        });
        StandInServer.handle("/services/v3/EasyCharge/topup", gateway("type", "amount", "cellphone", "webserviceId"));
        StandInServer.handle("/services/v3/EasyCharge/BuyProduct", gateway("productId", "cellphone", "webserviceId"));
        StandInServer.handle("/services/v3/EasyCharge/bill", gateway("billId", "paymentId", "webserviceId"));
    }

    /** A chr724 service: Error when a needed field is empty, else Success with a payment url of those fields. */
    private static HttpHandler gateway(final String... needed) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = StandInServer.form(exchange);
                StringBuilder url = new StringBuilder("https://chr724.ir/pay?");
                for (String field : needed) {
                    if (empty(form, field)) {
                        StandInServer.reply(exchange, "{\"status\":\"Error\",\"errorMessage\":\"" + field + " is empty\"}");
                        return;
                    }
                    url.append(field).append('=').append(URLEncoder.encode(form.get(field), "UTF-8")).append('&');
                }
                url.setLength(url.length() - 1);
                StandInServer.reply(exchange, "{\"status\":\"Success\",\"paymentInfo\":{\"url\":\"" + url + "\"}}");
            }
        };
    }

    private static boolean empty(Map<String, String> form, String field) {
        return form.get(field) == null || form.get(field).isEmpty();
    }
}
