/*
 * Turns a numeric game result into alert text through getResultText and into an image alert placed
 * at a seat through showResultAlert. Both use the code set 1, -1, 4, 2, 3, -2 and -3; for example
 * result 1 gives the game_alert_nhat string and drawable.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameResultAlertController;
import com.ixnevan.us.dev3221.R;

public class GameResultAlertControllerPhom extends GameResultAlertController {
    public GameResultAlertControllerPhom(Context context) {
        super(context);
    }

    public GameResultAlertControllerPhom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameResultAlertControllerPhom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final String getResultText(int result) {
        switch (result) {
            // Codes outside that set return null.
            default:
                return null;
            case 1:
                return getContext().getString(R.string.game_alert_nhat);
            case -1:
                return getContext().getString(R.string.game_alert_thua);
            case 4:
                return getContext().getString(R.string.game_alert_ukhan);
            case 2:
                return getContext().getString(R.string.game_alert_u);
            case 3:
                return getContext().getString(R.string.game_alert_uden);
            case -2:
                return getContext().getString(R.string.game_alert_chay);
            case -3:
                return getContext().getString(R.string.game_alert_denu);
        }
    }

    @Override
    public final void showResultAlert(int result, SeatGeneral seat, WindowManager windowManager) {
        // A null seat shows nothing.
        if (seat == null)
            return;
        int drawable = 0;
        switch (result) {
            default:
                break;
            case 1:
                drawable = R.drawable.game_alert_nhat;
                break;
            case -1:
                drawable = R.drawable.game_alert_thua;
                break;
            case 4:
                drawable = R.drawable.game_alert_ukhan;
                break;
            case 2:
                drawable = R.drawable.game_alert_u;
                break;
            case 3:
                drawable = R.drawable.game_alert_uden;
                break;
            case -2:
                drawable = R.drawable.game_alert_chay;
                break;
            // Code -3 has text in getResultText but no image here, so like unknown codes it shows
            // nothing.
            case -3:
                drawable = 0;
                break;
        }
        if (drawable == 0) {
            return;
        } else {
            // A location of (0, 0) is treated as no location and skipped; otherwise x is shifted
            // into container coordinates by horizontalOffset.
            int[] location = getAlertLocation(drawable, seat, windowManager);
            if ((location[0] != 0) || (location[1] != 0))
                showAlert(drawable, location[0] - horizontalOffset, location[1]);
        }
    }
}
