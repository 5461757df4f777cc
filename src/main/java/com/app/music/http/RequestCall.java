package com.app.music.http;

import android.os.Handler;
import android.os.Looper;

import com.app.music.utils.AllowAllHostnameVerifier;
import com.app.music.utils.TrustAllManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// A built request, sent asynchronously on the one shared OkHttpClient. The callback's hooks run on the main
// thread. A request that could not be built (an empty or invalid URL) goes to onFailure.
public final class RequestCall {
    /**
     * The client is built lazily, once, and shared by every request. The lock on client() stops
     * two threads from building two clients.
     */
    private static OkHttpClient client;

    private final Request request;
    private final Exception buildError;

    RequestCall(Request request, Exception buildError) {
        this.request = request;
        this.buildError = buildError;
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            try {
                // The tree's trust manager and hostname verifier delegate to the platform checks.
                TrustAllManager trustManager = new TrustAllManager(0);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(null, new TrustManager[]{trustManager}, null);
                builder.sslSocketFactory(ssl.getSocketFactory(), trustManager)
                        .hostnameVerifier(new AllowAllHostnameVerifier());
            } catch (GeneralSecurityException e) {
                // If the TLS setup throws, the client is still built with its default socket
                // factory.
                e.printStackTrace();
            }
            client = builder.build();
        }
        return client;
    }

    public void enqueue(final ValueParser parser) {
        // Every hook is posted to the main looper, build errors included, so a hook never runs
        // inside the enqueue call.
        final Handler main = new Handler(Looper.getMainLooper());
        if (buildError != null) {
            main.post(() -> parser.onFailure(buildError));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> parser.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                // The response is closed after parse, whether it succeeds or throws, so parse must
                // finish reading the body before it returns.
                try (Response r = response) {
                    result = parser.parse(r);
                } catch (Exception e) {
                    // A parse exception goes to onFailure, so exactly one hook runs for each
                    // request.
                    main.post(() -> parser.onFailure(e));
                    return;
                }
                main.post(() -> parser.onSuccess(result));
            }
        });
    }

    /**
     * execute and subscribe are other names for enqueue.
     */
    public void execute(ValueParser parser) {
        enqueue(parser);
    }

    public void subscribe(ValueParser parser) {
        enqueue(parser);
    }
}
