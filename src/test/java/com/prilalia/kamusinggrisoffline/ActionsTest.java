/*
 * Checks the buttons around a lookup: clear, voice input, copy, share and read aloud. Each test
 * types through the ScreenTest helpers, taps a button and inspects what the activity left behind:
 * the started intents, the clipboard or the text-to-speech shadow. The local translate server
 * supplies the online text, so "buku merah" comes back as "book red".
 */
package com.prilalia.kamusinggrisoffline;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

public class ActionsTest extends ScreenTest {

    @Test
    public void clearHidesResultsAndEmptiesField() {
        lookUp("buku");
        tap(R.id.clear);
        assertEquals(View.INVISIBLE, view(R.id.cardView).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.rel).getVisibility());
        assertEquals("", text(R.id.formKetik));
    }

    @Test
    public void speechInputAsksInSourceLanguageAndFillsField() {
        ShadowActivity shadow = shadowOf(activity);
        tap(R.id.btnSpeak);
        // Taking the request off the queue leaves only intents from later taps for the next
        // checks.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        assertEquals("id-ID", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Of the two recognizer results, only the first one, buku, is expected in the field.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(asList("buku", "bukit"))));
        assertEquals("buku", text(R.id.formKetik));

        // After the switch, English is the source language, so the next request should ask for en.
        tap(R.id.bSwitch);
        tap(R.id.btnSpeak);
        assertEquals("en", shadow.getNextStartedActivity().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // No recognizer installed: the tap does nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(R.id.btnSpeak);
        assertEquals("buku", text(R.id.formKetik));
    }

    @Test
    public void copyPutsTranslationOnClipboard() {
        lookUp("buku merah");
        tap(R.id.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("book red", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsTranslationThroughChooser() {
        lookUp("buku merah");
        tap(R.id.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("book red", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void listenSpeaksTranslationInTargetLanguageUntilDestroyed() {
        // Registers both locales as available, so either can become the engine's current language
        // when the app asks for it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("in", "ID"));
        // Takes the engine created during launch, which is the one the screen speaks through.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        lookUp("buku merah");
        tap(R.id.btnSpeech);
        assertEquals("book red", tts.getLastSpokenText());
        assertEquals(new Locale("en", "US"), tts.getCurrentLanguage());

        tap(R.id.bSwitch);
        lookUp("red book");
        tap(R.id.btnSpeech);
        // In the English to Indonesian direction, the server translates "red book" word by word,
        // giving "merah buku", and it is spoken in Indonesian.
        assertEquals("merah buku", tts.getLastSpokenText());
        assertEquals(new Locale("in", "ID"), tts.getCurrentLanguage());

        // Destroying the activity has to shut the engine down.
        controller.destroy();
        assertTrue(tts.isShutdown());
    }
}
