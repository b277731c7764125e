/*
 * Sets the center chip view's top margin so it sits a fixed distance into an area dimen320 high
 * that is centered vertically on the display.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.us.dev3221.R;

public class GameChipControllerPhom extends GameChipController {
    public GameChipControllerPhom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameChipControllerPhom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void positionCenterChips(Display display) {
        float centerMargin = getResources().getDimension(R.dimen.lieng_chip_center_margin_top);
        // Example: with a display 720 px high and dimen320 at 640 px, centerTop is (720 - 640) / 2
        // = 40 plus the margin, which is read as a float and truncated to int.
        int centerTop = (display.getHeight() - getResources().getDimensionPixelOffset(R.dimen.dimen320)) / 2 + (int)centerMargin;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerChipView.getLayoutParams();
        params.setMargins(0, centerTop, 0, 0);
    }
}
