package com.prilalia.kamusinggrisoffline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.prilalia.kamusinggrisoffline.fragment.FragmentKamus;
import com.prilalia.kamusinggrisoffline.fragment.IndFragment;

/**
 * Launcher activity. It shows the dictionary screen; the one menu item on its Toolbar shows the
 * bookmark list in its place, and Back returns.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FragmentKamus()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Bookmark");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new IndFragment()).addToBackStack(null).commit();
        return true;
    }
}
