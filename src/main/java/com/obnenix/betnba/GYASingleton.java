package com.obnenix.betnba;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The application. It holds the configuration that the fragments read, loaded at start from the
 * asset configuration.json.
 */
public class GYASingleton extends Application {

    public JSONObject configuration;

    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = getAssets().open("configuration.json")) {
            configuration = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("configuration.json can't be read", e);
        }
    }
}
