package app.network;

import t.o.c.g;

import u.f0;
import u.j0;
import u.o0.h.f;
import u.z;

/* Adds the client identification headers to every request. */
public final class HeaderInterceptor implements z {
    @Override
    public j0 a(z.a chain) {
        g.e(chain, "chain");
        f realChain = (f) chain;
        // The headers go into a builder seeded from realChain.e, and only the newly built request
        // is passed on.
        f0.a builder = new f0.a(realChain.e);
        builder.b("User-Agent", "exampleVideoClient");
        builder.b("key", "YOUR_API_KEY");
        j0 response = realChain.b(builder.a(), realChain.b, realChain.c);
        g.d(response, "chain.proceed(newRequest)");
        return response;
    }
}
