/*
 * Translates a typed or spoken phrase between Indonesian and English by running an offline lookup
 * and an online one. Pressing the floating button stores the text in str and its query-string form
 * in encodedStr. SyncGetDataOff then fills three parallel lists from the Data database for the
 * current direction and starts syncTranslateYandex, which sends the same encodedStr with the pair
 * in lang and shows the answer in translate. The swap button keeps lang, Bahasa and
 * positionSelected in step, and these pick the database query, the speech-recognition language and
 * the spoken locale. Copy, share and speak act on whatever translate currently shows.
 */
package com.prilalia.kamusinggrisoffline.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilalia.kamusinggrisoffline.AdapterKata;
import com.prilalia.kamusinggrisoffline.Data;
import com.prilalia.kamusinggrisoffline.DataBookmark;
import com.prilalia.kamusinggrisoffline.HttpHelper;
import com.prilalia.kamusinggrisoffline.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnInitListener so that one onInit method serves both the speech engine's start-up
 * callback and presses of the speak button.
 */
public class FragmentKamus extends Fragment implements TextToSpeech.OnInitListener {

    private EditText editText;
    AdapterKata adapterKata;
    TextView tFrom, tTo, translate;

    ImageButton btnSpeak, btnSpeech, clear, btnCopy, btnShare, bSwitch;

    private Data dbData;
    private DataBookmark dataBookmark;

    RelativeLayout relativeLayout, inputArea, background;
    CardView cardView;

    /**
     * Requests are built as url?key=..&lang=..&text=encodedStr, where lang is "source-target", for
     * example "id-en". The system property translate.url, when set, replaces the address.
     */
    private String url = System.getProperty("translate.url", "https://translate.yandex.net/api/v1.5/tr.json/translate");
    private String key = "YOUR_YANDEX_API_KEY";
    /**
     * str holds the raw text of the last lookup and encodedStr its encoded form. Both are written
     * by the floating button before any task starts, and the background tasks read them later.
     */
    private String lang = "id-en", encodedStr, c, str, l;
    /**
     * Static, so every instance of the class sees the last direction chosen with the swap button:
     * 1 after switching to English source, 0 after switching back.
     */
    public static int BAHASA = 0;
    /**
     * Bahasa is the language tag handed to the speech recognizer: "id-ID" for Indonesian source,
     * "en" for English source.
     */
    String Bahasa, language;

    private SharedPreferences sharedPreferences;

    private TextToSpeech tts;

    /**
     * Parallel lists: index i of each belongs to the same database row. They are cleared on the UI
     * thread, filled on a background thread, then handed to the adapter.
     */
    private ArrayList<String> _id = new ArrayList<>();
    private ArrayList<String> word = new ArrayList<>();
    private ArrayList<String> translation = new ArrayList<>();

    RecyclerView recyclerView;

    /**
     * Tags the recognizer request so onActivityResult can tell its reply apart.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * 0 means Indonesian source, which queries getID and speaks English; 1 means English source,
     * which queries getEN and speaks Indonesian.
     */
    private int positionSelected = 0;
    private AdView adView;

    public FragmentKamus() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_kamus, container, false);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        tFrom = (TextView) rootView.findViewById(R.id.tFrom);
        tTo = (TextView) rootView.findViewById(R.id.tTo);
        tFrom.setText("Indonesia");
        tTo.setText("English");

        Bahasa = "id-ID";

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Restores the direction from the default preferences and falls back to 0 when nothing is
        // stored.
        positionSelected = sharedPreferences.getInt("positionSelected", 0);

        bSwitch = (ImageButton) rootView.findViewById(R.id.bSwitch);
        // The tag holds the state the next press acts on; 1 means the next press switches to
        // English source.
        bSwitch.setTag(1);
        bSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Old results belong to the previous direction, so both result panels are hidden
                // before switching.
                cardView.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);

                // Example: on the first press the tag is 1, so lang becomes "en-id", the tag
                // becomes 0 and positionSelected becomes 1, which makes the next lookup query
                // getEN. A second press reads 0 and restores "id-en" with positionSelected 0.
                final int status = (Integer) v.getTag();
                if (status == 1) {
                    lang = "en-id";
                    Bahasa = "en";
                    language = "en_US";

                    tFrom.setText("English");
                    tTo.setText("Indonesia");

                    editText.setHint("English...");
                    translate.setText("Indonesia...");

                    v.setTag(0);
                    // The old tag value equals the new direction code, so it is copied straight
                    // into positionSelected and BAHASA.
                    positionSelected = status;
                    BAHASA = status;
                } else {
                    lang = "id-en";
                    Bahasa = "id-ID";
                    language = "in_ID";

                    tFrom.setText("Indonesia");
                    tTo.setText("English");

                    editText.setHint("Indonesia...");
                    translate.setText("English...");

                    v.setTag(1);
                    positionSelected = status;
                    BAHASA = status;
                }

            }
        });

        background = (RelativeLayout) rootView.findViewById(R.id.background);
        inputArea = (RelativeLayout) rootView.findViewById(R.id.inputArea);

        editText = (EditText) rootView.findViewById(R.id.formKetik);
        editText.setHint("Indonesia...");

        clear = (ImageButton) rootView.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the input also hides both result panels so that stale results are not
                // shown next to an empty field.
                cardView.setVisibility(View.INVISIBLE);
                relativeLayout.setVisibility(View.INVISIBLE);
                editText.setText("");
            }
        });

        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard first so the results that follow are not covered.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                str = editText.getText().toString();
                // The text is encoded for the query string, so "buku tulis" becomes "buku%20tulis".
                // It is set before the lookup, which starts the online request.
                encodedStr = Uri.encode(str);
                // The argument is not read; the task reads the str field set just above.
                new SyncGetDataOff().execute(str); //filter data
            }
        });

        btnSpeak = (ImageButton) rootView.findViewById(R.id.btnSpeak);
        btnSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeechInput();
            }
        });

        scrollView = (ScrollView) rootView.findViewById(R.id.hasilOnline);
        translate = (TextView) rootView.findViewById(R.id.translate);

        btnCopy = (ImageButton) rootView.findViewById(R.id.btnCopy);
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before Honeycomb only the text-based android.text.ClipboardManager exists; later
                // versions take a ClipData with a label.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(translate.getText().toString());
                } else {
                    android.content.ClipboardManager clipboard =
                            (android.content.ClipboardManager) getActivity().
                                    getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("myLabel", translate.getText().toString());
                    clipboard.setPrimaryClip(clip);
                }
            }
        });

        btnShare = (ImageButton) rootView.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, translate.getText().toString());
                // Wrapping in a chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
        });

        // The engine starts asynchronously and calls onInit with its status once ready. It speaks
        // only after that call.
        tts = new TextToSpeech(getActivity(), this);

        btnSpeech = (ImageButton) rootView.findViewById(R.id.btnSpeech);
        btnSpeech.setTag(1);
        btnSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the direction code instead of an engine status. 0 is the value of
                // TextToSpeech.SUCCESS, so Indonesian source takes the English branch of onInit
                // and 1 takes the Indonesian branch.
                onInit(positionSelected);
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rel);
        cardView = (CardView) rootView.findViewById(R.id.cardView);

        dbData = new Data(getActivity());
        dataBookmark = new DataBookmark(getActivity());
        adapterKata = new AdapterKata(getActivity());

        // createDataBase has to run before openDataBase. An IOException here becomes an Error,
        // which ends the app instead of leaving the fragment without a database.
        try {
            dbData.createDataBase();
            dataBookmark.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        dbData.openDataBase();
        dataBookmark.openDataBase();

        //fb ad
        LinearLayout adViewContainer = (LinearLayout) rootView.findViewById(R.id.adViewContainer);
        // The banner is added to its container and given a listener before loadAd starts the
        // request. Every listener callback is empty.
        adView = new AdView(getActivity(), getString(R.string.id_banner), AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();

        return rootView;

    }

    /**
     * Starts free-form speech recognition in the language held in Bahasa. The reply comes back
     * through onActivityResult.
     */
    private void SpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Bahasa);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Hi speak something");

        try {
            // When no activity can handle recognition, the exception is caught and nothing
            // happens.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // The first transcription goes into the input only. No lookup runs until the
                // floating button is pressed.
                if (resultCode == Activity.RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    editText.setText(result.get(0));
                }
                break;
            }

        }
    }

    @Override
    public void onDestroy() {
        // Stops any speech in progress and frees the engine before the fragment goes away.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(new Locale("en", "US"));
            // If the locale lacks data or support, nothing is spoken.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            } else {
                String text = translate.getText().toString();
                // QUEUE_FLUSH drops any speech still queued, so repeated presses restart rather
                // than stack.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        } else if (status == 1) {
            int result = tts.setLanguage(new Locale("in", "ID"));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            } else {
                String text = translate.getText().toString();
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    ScrollView scrollView;

    /**
     * Fetches the online translation for encodedStr and the pair in lang. The result stays null
     * unless the reply parses and its code is 200.
     */
    private class syncTranslateYandex extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String result = null;
            // The text sent is the encodedStr field, not params.
            String getResultJson = HttpHelper.fetch(url + "?key=" + key + "&lang=" + lang + "&text=" + encodedStr);
            if (getResultJson != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(getResultJson);
                    int status = jsonObject.getInt("code");
                    if (status == 200) {
                        try {
                            result = jsonObject.getString("text");
                            // The text field is a JSON array read back as a string. For example,
                            // ["buku"] becomes buku, and an escaped \n becomes a real line break.
                            result = result.replace("\"]", "").replace("[\"", "").replace("\\n", "\n");

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The card is shown even when the result is null.
            cardView.setVisibility(View.VISIBLE);
            translate.setText(result); //update data
        }
    }

    /**
     * Runs the offline lookup for str in the current direction and then starts the online one. The
     * word list appears in onPostExecute.
     */
    public class SyncGetDataOff extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            _id.clear();
            word.clear();
            translation.clear();
        }

        @Override
        protected String doInBackground(String... params) {
            //filter data
            try {
                // positionSelected is read at run time, so a swap pressed before this point
                // changes which query runs.
                if (positionSelected == 0) {
                    getInd(str);
                } else if (positionSelected == 1) {
                    getEng(str);
                }
            } catch (NullPointerException e) {

            }

            return null;
        }

        /**
         * Appends each row's columns 0, 1 and 2 as strings to the id, word and translation lists,
         * then starts the online request.
         */
        public void getInd(String str) {
            ArrayList<ArrayList<Object>> mData = dbData.getID(str); //use Filter
            int dataSize = mData.size();
            if (mData != null) {
                for (int i = 0; i < dataSize; i++) {
                    ArrayList<Object> row = mData.get(i); //get row from database
                    _id.add(row.get(0).toString());
                    word.add(row.get(1).toString());
                    translation.add(row.get(2).toString());
                }
            }

            // The online task is started only after the offline rows are read. The two tasks then
            // finish independently, in either order.
            new syncTranslateYandex().execute(encodedStr);
        }

        /**
         * Same as getInd but queries getEN, which is used when English is the source.
         */
        public void getEng(String str) {
            ArrayList<ArrayList<Object>> mData2 = dbData.getEN(str); //use Filter
            int dataSize = mData2.size();
            if (mData2 != null) {
                for (int i = 0; i < dataSize; i++) {
                    ArrayList<Object> row = mData2.get(i); //get row from database
                    _id.add(row.get(0).toString());
                    word.add(row.get(1).toString());
                    translation.add(row.get(2).toString());
                }
            }

            new syncTranslateYandex().execute(encodedStr);
        }

        @Override
        protected void onPostExecute(String result) {
            // Shows the list panel and rebinds the adapter to the refilled lists.
            relativeLayout.setVisibility(View.VISIBLE);
            adapterKata.updateList(_id, word, translation);
            recyclerView.setAdapter(adapterKata);
        }
    }

}
