package app;

import app.network.ApiClient;

import com.torrovo.tiktokdownloader.datasource.local_datasource.AppDatabase;

import java.io.File;
import java.io.IOException;

import org.junit.rules.ExternalResource;

import videoservice.VideoServiceStub;

/**
 * Points ApiClient at the stand-in video service for one test, and drops the shared database
 * afterwards, as each Robolectric test has its own files.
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
        service.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }
}
