/*
 * Turns a list or array of items into RecyclerView rows with letter header rows, and serves a
 * fast-scroll section index. The constructor runs buildItems, which wraps each item in a DataItem
 * and inserts a TextItem header wherever the first letter changes. initItems then stores those
 * rows and registers a SectionListObserver on the same list. View type 1 marks headers and 0 marks
 * data rows; onCreateViewHolder and onBindViewHolder branch on it and leave data views and holders
 * to subclasses. The index uses the fixed letters of sectionLetters, with # at index 0.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.dalvevia.android.R;
import com.dalvevia.android.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Display items as a list with headers.
 * <p>
 * Items are delegated to subclasses.
 * </p>
 */
public abstract class SectionAdapter<T  extends  Comparable> extends RecyclerView.Adapter<RowViewHolder> implements View.OnClickListener, SectionIndexer {


    protected Context context;

    private List<SectionRow> items;

    /**
     * Index i of this string is section i; getSections and getPositionForSection both read it.
     */
    private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public SectionAdapter(Context context, List<T> data) {

        // buildItems calls getSectionText from the constructor, so an override runs before the
        // subclass's own fields are initialised.
        initItems(context, buildItems(data.iterator()));
    }

    public SectionAdapter(Context context, T[] data) {

        initItems(context, buildItems(Arrays.asList(data).iterator()));
    }

    public void initItems(Context context, List<SectionRow> sectionRow) {
        this.context = context;
        this.items = sectionRow;


        // The observer holds this same list object and removes rows from it when a range removal
        // is notified, so getItemCount shrinks with it.
        registerAdapterDataObserver(new SectionListObserver(this, this.items));
    }



    public boolean isSectionHeader(int pos) {
        // A position at or past the end gives false instead of an exception.
        if (pos < this.items.size()) {
            return getItemViewType(pos) == 1;
        }

        return false;
    }
    /**
     * Keeps the input order and adds a header before the first item and whenever the uppercased
     * first character changes, so unsorted input repeats headers. Every getSectionText must be
     * non-empty. Example: apple, Avocado, banana gives A, apple, Avocado, B, banana.
     */
    private <T> List<SectionRow> buildItems(Iterator<T> data) {
        List<SectionRow> outputItems = new ArrayList<SectionRow>();

        String previousText = null;

        while (data.hasNext()) {
            T next = data.next();

            String text = getSectionText(next);
            if (previousText != null) {
                if (previousText.toUpperCase().charAt(0) != text.toUpperCase().charAt(0)) {
                    outputItems.add(new TextItem(String.valueOf(text.toUpperCase().charAt(0))));
                }
            } else {
                // Only the first header can be "#". Later headers take the uppercased first
                // character, so apple then 7up gives A, apple, 7, 7up.
                if (Character.isLetter(text.toLowerCase().charAt(0))) {
                    outputItems.add(new TextItem(String.valueOf(text.toUpperCase().charAt(0))));
                } else {
                    outputItems.add(new TextItem("#"));
                }
            }

            final DataItem newItem = new DataItem(next);
            outputItems.add(newItem);
            previousText = text;
        }
        return outputItems;
    }

    /**
     * The text whose first character gives an item's section: toString(), unless the list is
     * sorted by something else.
     */
    protected String getSectionText(Object item) {
        return item.toString();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Looks for the header of the asked section, then of each earlier index down to 0, and
        // returns 0 if none matches. Example: asking for C with headers A and D tries C, then B,
        // then returns A's row.
        while (sectionIndex >= 0) {

            for (int i = 0; i < getItemCount(); i++) {

                if (!(getItemAt(i) instanceof DataItem)) {
                    String letter = getItemAt(i).getLabel();
                    // Section 0 matches the first header whose label does not start with a letter.
                    if (sectionIndex == 0) {
                        for (int j = 0; j <= 9; j++) {
                            if (!Character.isLetter(letter.charAt(0))) {
                                return (i);
                            }
                        }
                    } else {

                        if (letter.charAt(0) == sectionLetters.charAt(sectionIndex)) {
                            return (i);
                        }
                    }
                }
            }
            sectionIndex--;
        }
        return (0);
    }

    @Override
    public int getSectionForPosition(int position) {

        int count = 0;
        // Counts headers at rows 1 to position-1. Example: A, apple, B, banana gives 1 for banana
        // at row 3 and 0 for apple at row 1.
        for (int i = 1; i < position; i++) {
            if (getItemAt(i) instanceof TextItem) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Object[] getSections() {
        String[] sections = new String[sectionLetters.length()];
        for (int i = 0; i < sectionLetters.length(); i++) {
            sections[i] = String.valueOf(sectionLetters.charAt(i));
        }
        return sections;
    }

    public SectionRow getItemAt(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Ids are positions, so they change when rows are removed.
        return pos;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract View newItemView(ViewGroup parent);

    public abstract RowViewHolder newHolder(View view);


    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater;
        View view;
        RowViewHolder rowViewHolder = null;
        // select layout and create view
        if (viewType == 0) {
            view = newItemView(parent);

         } else {

            layoutInflater = LayoutInflater.from(parent.getContext());
            view = layoutInflater.inflate(R.layout.row_section, parent, false);
        }
        rowViewHolder = newHolder(view);

        return rowViewHolder;
    }


    @Override
    public void onBindViewHolder(RowViewHolder viewHolder, int position) {

        // The casts rely on getItemViewType: type 0 rows are DataItem, all others TextItem.
        if (getItemViewType(position) == 0) {
            // bind ViewHolder views
            viewHolder.bind((DataItem)getItemAt(position));
        } else {
            viewHolder.bindHeader((TextItem)getItemAt(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows (TextItem) are type 1; every other row is type 0.
        return getItemAt(position) instanceof TextItem ? 1 : 0;
    }

    @Override
    public void onClick(View v) {
        Logger.log("onClick");
    }
}
