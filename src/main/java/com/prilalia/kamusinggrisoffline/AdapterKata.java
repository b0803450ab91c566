/*
 * Shows dictionary entries in a RecyclerView from two parallel string lists, where index i of word
 * pairs with index i of translation. updateList swaps in copies of both and asks for a full
 * rebind, onBindViewHolder reads the same position from each list, and getItemCount counts the
 * word list alone.
 */
package com.prilalia.kamusinggrisoffline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/** One row per entry: the word and its translation. */
public class AdapterKata extends RecyclerView.Adapter<AdapterKata.ViewHolder> {

    private final Context context;
    /**
     * Starts empty, so before the first updateList the item count is 0 and nothing is bound.
     */
    private ArrayList<String> word = new ArrayList<>();
    private ArrayList<String> translation = new ArrayList<>();

    public AdapterKata(Context context) {
        this.context = context;
    }

    /**
     * The _id list is taken but not kept. Because both lists are copied, later edits to the
     * caller's lists reach the screen only through another updateList call. If translation is
     * shorter than word, binding a row past its end throws IndexOutOfBoundsException.
     */
    public void updateList(ArrayList<String> _id, ArrayList<String> word, ArrayList<String> translation) {
        this.word = new ArrayList<>(word);
        this.translation = new ArrayList<>(translation);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kata, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.word.setText(word.get(position));
        holder.translation.setText(translation.get(position));
    }

    @Override
    public int getItemCount() {
        return word.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView word, translation;

        ViewHolder(View itemView) {
            super(itemView);
            word = (TextView) itemView.findViewById(R.id.word);
            translation = (TextView) itemView.findViewById(R.id.translation);
        }
    }
}
