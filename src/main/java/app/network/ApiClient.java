package app.network;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import q.d.d.j;

import t.o.c.g;

import u.c0;
import u.o0.e;

import w.d0;
import w.h0;
import w.i;
import w.i0;
import w.m;
import w.z;

/**
 * Builds the HTTP client and the VideoService proxy inside the constructor. An invalid service
 * interface makes construction throw.
 */
public final class ApiClient {
    public static final Companion companion = new Companion(null);
    public final VideoService service;

    public static final class Companion {
        public Companion(t.o.c.e marker) {
        }
    }

    public ApiClient() {
        Object proxy;
        i0.a retrofitBuilder = new i0.a();
        retrofitBuilder.b("https://video-service.example/api/tiktok/");

        c0.b clientBuilder = new c0.b();
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        // Both interceptors go into d_3 in this order, header first and logging second.
        clientBuilder.d_3.add(headerInterceptor);
        LoggingInterceptor loggerInterceptor = new LoggingInterceptor();
        clientBuilder.d_3.add(loggerInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        // All four timeouts are 25 seconds. Changing one leaves the other three at 25.
        clientBuilder.s = e.b("timeout", 25L, unit);
        clientBuilder.t = e.b("timeout", 25L, unit);
        clientBuilder.u_3 = e.b("timeout", 25L, unit);
        clientBuilder.v = e.b("timeout", 25L, unit);
        c0 okHttpClient = new c0(clientBuilder);
        g.d(okHttpClient, "OkHttpClient.Builder()\n \u2026NDS)\n            .build()");
        retrofitBuilder.e(okHttpClient);

        j gson = new j();
        retrofitBuilder.a(new w.n0.a.a(gson));

        // The base URL set at the top makes this branch the one taken; without it the constructor
        // throws "Base URL required."
        if (retrofitBuilder.c != null) {
            u.j.a configuredFactory = retrofitBuilder.b;
            // A client with default settings is used only when no call factory was configured.
            if (configuredFactory == null) {
                configuredFactory = new c0(new c0.b());
            }
            u.j.a callFactory = configuredFactory;
            Executor callbackExecutor = retrofitBuilder.a.a();
            ArrayList callAdapterFactories = new ArrayList(retrofitBuilder.e);
            d0 platform = retrofitBuilder.a;
            m defaultCallAdapter = new m(callbackExecutor);
            // The default adapter goes after any factories already added; when platform.a is set,
            // i.a is placed just before it.
            callAdapterFactories.addAll(platform.a ? Arrays.asList(new w.e.a[]{i.a, defaultCallAdapter}) : Collections.singletonList(defaultCallAdapter));
            ArrayList converterFactories = new ArrayList(retrofitBuilder.d.size() + 1 + (retrofitBuilder.a.a ? 1 : 0));
            converterFactories.add(new w.c());
            converterFactories.addAll(retrofitBuilder.d);
            converterFactories.addAll(retrofitBuilder.a.a ? Collections.singletonList(z.a) : Collections.emptyList());
            i0 retrofit = new i0(callFactory, retrofitBuilder.c, Collections.unmodifiableList(converterFactories), Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);
            g.d(retrofit, "Retrofit.Builder()\n     \u2026e())\n            .build()");
            if (!VideoService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // VideoService and all its super-interfaces are walked breadth-first, and a type
            // parameter on any of them is rejected.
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
            // Only when retrofit.f is set. Static methods are always skipped; default methods are
            // skipped only when defaultPlatform.a is true.
            if (retrofit.f) {
                d0 defaultPlatform = d0.b;
                for (Method method : VideoService.class.getDeclaredMethods()) {
                    if ((!defaultPlatform.a || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.a(method);
                    }
                }
            }
            proxy = Proxy.newProxyInstance(VideoService.class.getClassLoader(), new Class[]{VideoService.class}, new h0(retrofit, VideoService.class));
        } else {
            throw new IllegalStateException("Base URL required.");
        }
        g.d(proxy, "provideVideoRetrofit()\n \u2026VideoService::class.java)");
        this.service = (VideoService) proxy;
    }
}
