package com.ixnevan.games.songbai.phom.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.customviews.base.emotion.EmotionView2;
import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;

public class GameChatControllerPhom extends GameChatController {
    public GameChatControllerPhom(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
    }
    @Override
    protected final ChatMessage createChatMessage(SeatGeneral seatCB, Display display) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int locs[] = seatCB.getCenterLocation();
        int _x = locs[0];
        int _y = locs[1];
        ChatMessage chatmessage = null;
        switch (seatCB.position) {
            case 0:
                chatmessage = new ChatMessage(8, getContext());
                _x += DimenUtils.getDimen(getContext(), R.dimen.dimen30);
                break;
            case 1:
                chatmessage = new ChatMessage(1, getContext());
                _y -= DimenUtils.getDimen(getContext(), R.dimen.dimen60);
                break;
            case 2:
                chatmessage = new ChatMessage(1, getContext());
                _x += DimenUtils.getDimen(getContext(), R.dimen.dimen30);
                _y -= DimenUtils.getDimen(getContext(), R.dimen.dimen30);
                break;
            case 3:
                chatmessage = new ChatMessage(2, getContext());
                _x -= DimenUtils.getDimen(getContext(), R.dimen.dimen50);
                _y -= DimenUtils.getDimen(getContext(), R.dimen.dimen60);
                break;
        }
        // Top and left margins place the bubble at _x, _y from the container's corner.
        params.setMargins(_x, _y, 0, 0);
        chatmessage.setMaxWidth(DimenUtils.getDimen(getContext(), R.dimen.dimen102));
        chatmessage.setLayoutParams(params);
        return chatmessage;
    }
    @Override
    protected final EmotionView2 createEmotionView(SeatGeneral seatCB) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimenUtils.getDimen(getContext(), R.dimen.emotion_size),
            DimenUtils.getDimen(getContext(), R.dimen.emotion_size));
        int locs[] = seatCB.getCenterLocation();
        locs[0] = locs[0] - DimenUtils.getDimen(getContext(), R.dimen.emotion_size) / 2;
        locs[1] = locs[1] - DimenUtils.getDimen(getContext(), R.dimen.emotion_size) / 2;
        EmotionView2 emotionview2 = new EmotionView2(getContext());
        switch (seatCB.position) {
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
        emotionview2.setLayoutParams(params);
        return emotionview2;
    }
}
