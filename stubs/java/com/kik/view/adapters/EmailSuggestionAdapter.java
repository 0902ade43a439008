package com.kik.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the client library's email suggestion adapter: completes the address being typed
 * with common mail domains.
 */
public class EmailSuggestionAdapter extends ArrayAdapter<String> {
    private static final String[] DOMAINS = {"gmail.com", "yahoo.com", "hotmail.com", "outlook.com", "icloud.com"};

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence text) {
            List<String> suggestions = new ArrayList<>();
            String typed = text == null ? "" : text.toString();
            int at = typed.indexOf('@');
            String name = at < 0 ? typed : typed.substring(0, at);
            String domain = at < 0 ? "" : typed.substring(at + 1);
            for (String candidate : DOMAINS) {
                if (!name.isEmpty() && candidate.startsWith(domain) && !candidate.equals(domain)) {
                    suggestions.add(name + "@" + candidate);
                }
            }
            FilterResults results = new FilterResults();
            results.values = suggestions;
            results.count = suggestions.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence text, FilterResults results) {
            setNotifyOnChange(false);
            clear();
            addAll((List<String>) results.values);
            notifyDataSetChanged();
        }
    };

    public EmailSuggestionAdapter(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /** The height the suggestion rows take together. */
    public int getContentHeight() {
        int height = 0;
        ViewGroup parent = new FrameLayout(getContext());
        for (int i = 0; i < getCount(); i++) {
            View row = getView(i, null, parent);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        return height;
    }
}
