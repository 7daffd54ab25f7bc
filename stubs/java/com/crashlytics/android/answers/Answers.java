// Stand-in for Crashlytics Answers (Fabric's analytics service), which no registry here serves:
// events are written to the log and the latest ones kept in memory; nothing is sent.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Answers {
    private static final int KEPT = 50;
    private static Answers instance;
    private final List<String> events = new ArrayList<>();

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logSignUp(SignUpEvent event) {
        record(event.toString());
    }

    public void logCustom(CustomEvent event) {
        record(event.toString());
    }

    /** The latest events, oldest first. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(String event) {
        Log.d("Answers", event);
        events.add(event);
        if (events.size() > KEPT) {
            events.remove(0);
        }
    }
}
