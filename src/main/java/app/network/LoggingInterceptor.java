/*
 * Passes each request on unchanged, then logs at info level the wall-clock millisecond timestamp
 * at which the response was received, and returns the response as it is.
 */
package app.network;

import android.util.Log;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        Log.i(" LoggingInterceptor", String.valueOf(response.receivedResponseAtMillis()));
        Intrinsics.checkNotNullExpressionValue(response, "response");
        return response;
    }
}
