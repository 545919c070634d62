// Stand-in for Mob SMSSDK's cn.smssdk.SMSSDK (SDK not served). Mob's service sends the SMS code
// that the app's server later checks (/zzht/v1/api/verifycode/check). Here the code is issued by
// the server stand-in: getVerificationCode posts zone and phone to the app server's own code path
// (/zzht/v1/api/verifycode/quickSend, answer ret_code 120001 = sent) at the host given by the
// system property "zzht.server". Without that setting there is no SMS service and the result is
// RESULT_ERROR. Handlers get afterEvent on a worker thread, as with the SDK.
package cn.smssdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SMSSDK {

    /**
     * Only the get-code event and its two results are defined here; the SDK also has other events,
     * such as submitting a code or listing the supported countries.
     */
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> HANDLERS = new ArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        synchronized (HANDLERS) {
            if (handler != null && !HANDLERS.contains(handler)) {
                HANDLERS.add(handler);
            }
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (HANDLERS) {
            HANDLERS.remove(handler);
        }
    }

    public static void unregisterAllEventHandler() {
        synchronized (HANDLERS) {
            HANDLERS.clear();
        }
    }

    public static void getVerificationCode(final String country, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object data;
                int result;
                try {
                    sendCode(country, phone);
                    result = RESULT_COMPLETE;
                    data = Boolean.TRUE;
                } catch (Exception e) {
                    result = RESULT_ERROR;
                    data = e;
                }
                List<EventHandler> handlers;
                synchronized (HANDLERS) {
                    handlers = new ArrayList<>(HANDLERS);
                }
                for (EventHandler h : handlers) {
                    h.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
                }
            }
        }, "SMSSDK").start();
    }

    private static void sendCode(String country, String phone) throws Exception {
        String base = System.getProperty("zzht.server");
        if (base == null || base.isEmpty()) {
            throw new IllegalStateException("no SMS service");
        }
        if (phone == null || !phone.trim().matches("\\d{5,20}")) {
            throw new IllegalArgumentException("invalid phone number");
        }
        String body = "phoneNumber=" + URLEncoder.encode(phone.trim(), "UTF-8")
                + "&zone=" + URLEncoder.encode(country == null ? "" : country.trim(), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/zzht/v1/api/verifycode/quickSend").openConnection();
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (c.getResponseCode() != 200) {
                throw new IllegalStateException("SMS service answered " + c.getResponseCode());
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            JSONObject answer = new JSONObject(buf.toString("UTF-8"));
            if (answer.optInt("ret_code") != 120001) {
                throw new IllegalStateException("SMS code not sent: " + answer.optString("ret_msg"));
            }
        } finally {
            c.disconnect();
        }
    }
}
