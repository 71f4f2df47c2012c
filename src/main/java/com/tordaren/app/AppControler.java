package com.tordaren.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the running instance and one Volley request queue, made on first use.
 */
public class AppControler extends Application {
    private static AppControler instance;
    private RequestQueue requestQueue;

    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppControler getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        this.requestQueue.add(request);
    }
}
