package com.ixvavio.app.speech.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads out texts (the amount of a payment received) with the system's text-to-speech engine in
 * Chinese. Texts given before the engine is ready are spoken once it is.
 */
public class SpeechManager {

    private static SpeechManager instance;

    private TextToSpeech textToSpeech;
    private boolean ready;
    private final List<String> pending = new ArrayList<>();

    private SpeechManager() {
    }

    public static synchronized SpeechManager getInstance() {
        if (instance == null) {
            instance = new SpeechManager();
        }
        return instance;
    }

    /** Starts the engine once; later calls keep the running one. */
    public synchronized void init(Context context) {
        if (textToSpeech != null) {
            return;
        }
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> onInit(status));
    }

    private synchronized void onInit(int status) {
        if (status != TextToSpeech.SUCCESS || textToSpeech == null) {
            return;
        }
        textToSpeech.setLanguage(Locale.CHINA);
        ready = true;
        for (String text : pending) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        }
        pending.clear();
    }

    /** Speaks after what is being spoken now. */
    public synchronized void speak(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        if (ready) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        } else {
            pending.add(text);
        }
    }
}
