/*
 * Sends the text of a quick-chat button when it is clicked, then closes the popup's dialog.
 */
package com.ixnevan.games;

import android.view.View;
import android.widget.Button;

final class SendClickListener implements View.OnClickListener
{
	final QuickChatPopup	owner;
	final Button	button;
	
	SendClickListener(QuickChatPopup owner, Button button)
	{
		this.owner = owner;
		this.button = button;
	}

	@Override
	public final void onClick(View v)
	{
		// The callback gets the untrimmed text even when it is blank; only trimmed, non-empty text
		// is sent as chat, and the dialog is dismissed either way.
		owner.callback.onTextSelected(this.button.getText());
		String s = this.button.getText().toString().trim();
		if (s.length() > 0) 
			owner.activity.sendQuickChat(s);
		owner.dialog.dismiss();
	}
}
