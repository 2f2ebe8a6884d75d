package app.network;

import android.util.Log;

import t.o.c.g;

import u.j0;
import u.o0.h.f;
import u.z;

public final class LoggingInterceptor implements z {
    @Override
    public j0 a(z.a chain) {
        g.e(chain, "chain");
        f realChain = (f) chain;
        // The response is logged at info level after the call returns and then returned as the
        // same object.
        j0 response = realChain.a(realChain.e);
        Log.i(" LoggingInterceptor", String.valueOf(response.l));
        g.d(response, "response");
        return response;
    }
}
