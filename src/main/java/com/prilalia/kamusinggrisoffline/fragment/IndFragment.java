/*
 * Lists bookmarked entries. When its view is created, the fragment opens the DataBookmark database
 * and starts SyncGetData. That task clears three parallel lists on the UI thread, fills them in
 * the background from the rows that getID returns, and hands them to AdapterKata. Rows are read
 * only once per view creation.
 */
package com.prilalia.kamusinggrisoffline.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilalia.kamusinggrisoffline.AdapterKata;
import com.prilalia.kamusinggrisoffline.DataBookmark;
import com.prilalia.kamusinggrisoffline.R;

import java.io.IOException;
import java.util.ArrayList;

public class IndFragment extends Fragment {

    private DataBookmark dataBookmark;
    RecyclerView recyclerView;
    AdapterKata adapterKata;
    public static int BAHASA = 0;

    /**
     * Parallel lists: index i of each holds one bookmark row's id, word and translation.
     */
    private ArrayList<String> _id = new ArrayList<>();
    private ArrayList<String> word = new ArrayList<>();
    private ArrayList<String> translation = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_ind, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        dataBookmark = new DataBookmark(getActivity());
        adapterKata = new AdapterKata(getActivity());

        // createDataBase must come before openDataBase. An IOException becomes an Error that ends
        // the app.
        try {
            dataBookmark.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        dataBookmark.openDataBase();

        new SyncGetData().execute();
        return rootView;
    }

    /**
     * Appends without clearing, so it relies on SyncGetData.onPreExecute emptying the lists first.
     * Otherwise rows would repeat.
     */
    public void getDataFromDatabase() {
        ArrayList<ArrayList<Object>> mData = dataBookmark.getID();
        int dataSize = mData.size();
        if (mData != null) {
            for (int i = 0; i < dataSize; i++) {
                ArrayList<Object> row = mData.get(i);
                _id.add(row.get(0).toString());
                word.add(row.get(1).toString());
                translation.add(row.get(2).toString());
            }
        }
    }

    /**
     * Clears the lists on the UI thread, loads them on a background thread, then binds them on the
     * UI thread again.
     */
    public class SyncGetData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            _id.clear();
            word.clear();
            translation.clear();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getDataFromDatabase();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter is set only after loading, so the list appears once all rows are read.
            adapterKata.updateList(_id, word, translation);
            recyclerView.setAdapter(adapterKata);
        }
    }
}
