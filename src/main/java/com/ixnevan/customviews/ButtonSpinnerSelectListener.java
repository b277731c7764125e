/*
 * Item-selection callback for the spinner: it moves the spinner's selection to the chosen item's
 * adapter index, then forwards the item to the spinner's own listener.
 */
package com.ixnevan.customviews;

import com.ixnevan.customviews.spinner.ActionMenuItem;
import com.ixnevan.customviews.spinner.FilterSpinnerItem;
import com.ixnevan.customviews.spinner.ItemSelectedListener;

final class ButtonSpinnerSelectListener implements ItemSelectedListener {
    final ButtonSpinner spinner;
    ButtonSpinnerSelectListener(ButtonSpinner spinner){
        this.spinner = spinner;
    }
    @Override
    public final void onItemSelected(FilterSpinnerItem item) {
        // Items of any other type are ignored, so neither the selection nor the outer listener
        // changes.
        if (item instanceof ActionMenuItem) {
            this.spinner.selectPosition(this.spinner.adapter.indexOf(item), false);
            // The outer listener is optional; the selection still moves when none is set.
            if (this.spinner.listener != null) {
                this.spinner.listener.onItemSelected(item);
            }
        }
    }
}
