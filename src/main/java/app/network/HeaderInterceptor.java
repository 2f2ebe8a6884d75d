package app.network;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/* Adds the client identification headers to every request. */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The headers go into a builder seeded from the request, and only the newly built request
        // is passed on.
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("User-Agent", "exampleVideoClient");
        builder.addHeader("key", "YOUR_API_KEY");
        Response response = chain.proceed(builder.build());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(newRequest)");
        return response;
    }
}
