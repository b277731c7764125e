/*
 * Places chat bubbles and emotion icons next to a seat. Both methods start from the seat's center
 * location, shift it by dimension resources chosen by seat.position, then pin the view with left
 * and top margins in a RelativeLayout.
 */
package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.base.emotion.SeatEmotionView;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;

public class GameChatControllerPhom extends GameChatController {
    public GameChatControllerPhom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected final ChatMessage createChatMessage(SeatGeneral seat, Display display) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int locs[] = seat.getCenterLocation();
        int x = locs[0];
        int y = locs[1];
        // Only positions 0 to 3 create a message; any other position leaves it null, and the calls
        // after the switch dereference it.
        ChatMessage chatmessage = null;
        switch (seat.position) {
            // Position 0 moves right by dimen30; 1 moves up by dimen60; 2 moves right and up by
            // dimen30; 3 moves left by dimen50 and up by dimen60.
            case 0:
                chatmessage = new ChatMessage(8, getContext());
                x += DimenUtils.getDimen(getContext(), R.dimen.dimen30);
                break;
            case 1:
                chatmessage = new ChatMessage(1, getContext());
                y -= DimenUtils.getDimen(getContext(), R.dimen.dimen60);
                break;
            case 2:
                chatmessage = new ChatMessage(1, getContext());
                x += DimenUtils.getDimen(getContext(), R.dimen.dimen30);
                y -= DimenUtils.getDimen(getContext(), R.dimen.dimen30);
                break;
            case 3:
                chatmessage = new ChatMessage(2, getContext());
                x -= DimenUtils.getDimen(getContext(), R.dimen.dimen50);
                y -= DimenUtils.getDimen(getContext(), R.dimen.dimen60);
                break;
        }
        // Top and left margins place the bubble at x, y from the container's corner.
        params.setMargins(x, y, 0, 0);
        // Caps the bubble width at dimen102.
        chatmessage.setMaxWidth(DimenUtils.getDimen(getContext(), R.dimen.dimen102));
        chatmessage.setLayoutParams(params);
        return chatmessage;
    }
    @Override
    protected final SeatEmotionView createEmotionView(SeatGeneral seat) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimenUtils.getDimen(getContext(), R.dimen.emotion_size),
            DimenUtils.getDimen(getContext(), R.dimen.emotion_size));
        int locs[] = seat.getCenterLocation();
        // Subtracting half the icon size centers the icon on the seat; for example a center of
        // (200, 150) with a 40 px icon gives margins (180, 130).
        locs[0] = locs[0] - DimenUtils.getDimen(getContext(), R.dimen.emotion_size) / 2;
        locs[1] = locs[1] - DimenUtils.getDimen(getContext(), R.dimen.emotion_size) / 2;
        SeatEmotionView emotionView = new SeatEmotionView(getContext());
        // Position 2 moves up by dimen34 and position 0 down by dimen20; 1, 3 and any other
        // position keep the centered place.
        switch (seat.position) {
            default:
                break;
            case 2:
                locs[1] -= DimenUtils.getDimen(getContext(), R.dimen.dimen34);
                break;
            case 0:
                locs[1] += DimenUtils.getDimen(getContext(), R.dimen.dimen20);
                break;
            case 1:
                break;
            case 3:
                break;
        }
        params.setMargins(locs[0], locs[1], 0, 0);
        emotionView.setLayoutParams(params);
        return emotionView;
    }
}
