package app;

import androidx.core.content.FileProvider;

import app.network.ApiClient;

import com.torrovo.tiktokdownloader.datasource.local_datasource.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.rules.ExternalResource;

import videoservice.VideoServiceStub;

/**
 * Points ApiClient at the stand-in video service for one test. Afterwards it drops the shared
 * database and FileProvider's cached roots, as each Robolectric test has its own files.
 */
public final class ServiceRule extends ExternalResource {
    public static final File CATALOGUE = new File("stubs/video-service/catalogue");
    public VideoServiceStub service;

    @Override
    protected void before() throws IOException {
        service = VideoServiceStub.start(CATALOGUE);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, service.baseUrl());
    }

    @Override
    protected void after() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        service.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }
}
