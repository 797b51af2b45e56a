/*
 * Filters the list of ESSTimeCardActionsCommonListActivity in memory after each text change; the
 * activity attaches it for every action code except 14. It rebuilds filteredActions or
 * filteredItems in place from the full lists, then notifies the current adapter, which shows those
 * same list objects. Matching ignores case, and empty text restores the full list. Only
 * onTextChanged does any work.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import android.text.Editable;
import android.text.TextWatcher;

import com.valmeza.android.rws.ess.advancetimecard.model.ValidationResult;

class SearchTextWatcher implements TextWatcher {

    SearchTextWatcher(ESSTimeCardActionsCommonListActivity activity) {
        this.activity = activity;
    }

    final ESSTimeCardActionsCommonListActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Code 16 matches the typed text anywhere in each ValidationResult message.
        if (activity.actionCode == 16) {
            // Each change filters again from the full list, not from the last result, so deleting
            // characters widens the match again.
            if (charSequence.length() != 0) {
                activity.filteredActions.clear();
                for (ValidationResult result : activity.allActions) {
                    // Both sides are lowercased in the default locale; a ValidationResult whose
                    // message is null throws here.
                    if (result.getMessage().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        activity.filteredActions.add(result);
                    }
                }
            } else {
                activity.filteredActions.clear();
                activity.filteredActions.addAll(activity.allActions);
            }
            // The adapter may not exist yet, so the null check avoids a crash before
            // refreshAdapter has run.
            if (activity.actionAdapter != null)
                activity.actionAdapter.notifyDataSetChanged();
        } else if (activity.actionCode == 17) {
            // Matches items where any word starts with the typed text
            if (charSequence.length() != 0) {
                activity.filteredItems.clear();
                for (String s : activity.allItems) {
                    // Only spaces split words, so "jo" keeps "Mary Jones" but drops "Major", and
                    // it also drops "Smith-Jones".
                    String[] arr = s.split(" ");
                    for (String temp : arr) {
                        if (temp.toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                            activity.filteredItems.add(s);
                            // The break adds an item only once even when several words match, as
                            // "jo" does for "Jo Jones".
                            break;
                        }
                    }
                }
            } else {
                activity.filteredItems.clear();
                activity.filteredItems.addAll(activity.allItems);
            }
            if (activity.stringAdapter != null)
                activity.stringAdapter.notifyDataSetChanged();
        } else {
            if (charSequence.length() != 0) {
                activity.filteredItems.clear();
                for (String s : activity.allItems) {
                    // The default rule matches the text anywhere, so "jo" keeps "Major" here.
                    if (s.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        activity.filteredItems.add(s);
                    }
                }
            } else {
                activity.filteredItems.clear();
                activity.filteredItems.addAll(activity.allItems);
            }
            if (activity.stringAdapter != null)
                activity.stringAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
