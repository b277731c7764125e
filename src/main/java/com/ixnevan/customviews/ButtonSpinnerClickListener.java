/*
 * Click handler that opens the spinner's item list through its adapter, passing the spinner's
 * current selection.
 */
package com.ixnevan.customviews;

import android.view.View;

final class ButtonSpinnerClickListener implements View.OnClickListener {
    final ButtonSpinner spinner;
    ButtonSpinnerClickListener(ButtonSpinner spinner){
        this.spinner = spinner;
    }
    @Override
    public final void onClick(View v) {
        this.spinner.adapter.showItems(this.spinner.selected);
    }

}
