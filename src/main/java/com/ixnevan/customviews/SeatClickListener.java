package com.ixnevan.customviews;

import android.view.View;

/** The table screen's receiver of taps on the seats. */
public interface SeatClickListener extends View.OnClickListener {
}
