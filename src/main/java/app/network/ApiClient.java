/*
 * Builds the VideoService proxy that all requests go through. Retrofit uses a Gson converter on
 * top of an OkHttp client that adds headers, logs each response and limits every phase to 25
 * seconds. The base URL comes from a system property, with a built-in default. Before asking
 * Retrofit for the proxy, the constructor checks that VideoService is an interface without type
 * parameters. The proxy is kept in service.
 */
package app.network;

import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    /** System property that points the client at another service; the default is the real one. */
    public static final String BASE_URL_PROPERTY = "video.service.url";
    public static final Companion companion = new Companion(null);
    public final VideoService service;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public ApiClient() {
        VideoService proxy;
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The property is read once, when the client is built, so changing it later does not
        // affect an existing ApiClient. Retrofit requires the base URL to end with a slash.
        retrofitBuilder.baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://video-service.example/api/tiktok/"));

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        // Both interceptors go into the client in this order, header first and logging second.
        clientBuilder.addInterceptor(headerInterceptor);
        LoggingInterceptor loggerInterceptor = new LoggingInterceptor();
        clientBuilder.addInterceptor(loggerInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        // callTimeout limits the whole call, and the connect, read and write limits each cover one
        // phase, all at 25 seconds.
        clientBuilder.callTimeout(25L, unit);
        clientBuilder.connectTimeout(25L, unit);
        clientBuilder.readTimeout(25L, unit);
        clientBuilder.writeTimeout(25L, unit);
        OkHttpClient okHttpClient = clientBuilder.build();
        Intrinsics.checkNotNullExpressionValue(okHttpClient, "OkHttpClient.Builder()\n \u2026NDS)\n            .build()");
        retrofitBuilder.client(okHttpClient);

        Gson gson = new Gson();
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = retrofitBuilder.build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Retrofit.Builder()\n     \u2026e())\n            .build()");
        // VideoService and every interface it extends are checked breadth-first. Any of them with
        // type parameters throws IllegalArgumentException naming it, and the message also names
        // VideoService when the failing interface is one of its parents.
        if (!VideoService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque interfaces = new ArrayDeque(1);
        interfaces.add(VideoService.class);
        while (!interfaces.isEmpty()) {
            Class candidate = (Class) interfaces.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != VideoService.class) {
                    message.append(" which is an interface of ");
                    message.append(VideoService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(interfaces, candidate.getInterfaces());
        }
        // The proxy is created once and kept, so every request made through this ApiClient shares
        // one OkHttpClient and its interceptors.
        proxy = retrofit.create(VideoService.class);
        Intrinsics.checkNotNullExpressionValue(proxy, "provideVideoRetrofit()\n \u2026VideoService::class.java)");
        this.service = proxy;
    }
}
