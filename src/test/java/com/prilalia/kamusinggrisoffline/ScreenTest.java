/*
 * Base for the screen tests. Before each test it starts a local translate server on a free port,
 * points the app at it through the translate.url system property, routes AsyncTasks to a paused
 * executor and launches MainActivity. The helpers then act as a user would: typing, tapping or
 * using the menu. Each action ends with runTasks, so background work and its UI updates are
 * finished before a test looks at views.
 */
package com.prilalia.kamusinggrisoffline;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.TranslateService;

/** Launches MainActivity with the translate stand-in and drives its screen as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected HttpServer translateService;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    private final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void launch() throws IOException {
        translateService = TranslateService.start(0);
        // Set before the activity is built, so anything read at creation already sees this
        // server's address.
        System.setProperty("translate.url", TranslateService.url(translateService));
        // With the paused executor, AsyncTasks run only when runTasks calls runAll, so each test
        // decides when background work happens.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Drains whatever the launch queued before any test step runs.
        runTasks();
    }

    @After
    public void stop() {
        translateService.stop(0);
        // Clearing the property keeps this test's server address from reaching the next test.
        System.clearProperty("translate.url");
    }

    /** Runs the queued AsyncTasks, the ones they start, and what they post to the UI. */
    protected void runTasks() {
        // Three rounds cover a task, a task it starts, and one started by that, each followed by
        // the main-looper messages they post; a deeper chain would stay queued.
        for (int i = 0; i < 3; i++) {
            executor.runAll();
            shadowOf(getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void tap(int id) {
        view(id).performClick();
        runTasks();
    }

    protected void lookUp(String text) {
        ((EditText) view(R.id.formKetik)).setText(text);
        tap(R.id.fab);
    }

    protected void openBookmarks() {
        Menu menu = ((Toolbar) view(R.id.toolbar)).getMenu();
        // Selects the first menu item, expected to be the Bookmark entry that MainActivity adds.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        runTasks();
    }

    /** "word = translation" for each row of the list on the screen, as its adapter binds them. */
    protected List<String> rows() {
        RecyclerView list = view(R.id.recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // A list with no adapter yet yields no rows rather than a NullPointerException.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Binds a fresh holder for each position instead of reading views on screen, so rows
            // outside the visible area still count.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.word)).getText() + " = "
                    + ((TextView) holder.itemView.findViewById(R.id.translation)).getText());
        }
        return rows;
    }
}
