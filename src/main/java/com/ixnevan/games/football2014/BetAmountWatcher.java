package com.ixnevan.games.football2014;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixnevan.us.dev3221.R;

/**
 * TextWatcher for chip amount edit text view.
 */
final class BetAmountWatcher implements TextWatcher {

	/**
	 * Enclosing instance object
	 */
	final MatchBetActivity activity;
	
	/**
	 * Field holds previous text, used to restore in case text invalid.
	 */
	private String lastText;
	
	/**
	 * Constructor
	 * @param _activity
	 */
	BetAmountWatcher(MatchBetActivity _activity) {
		activity = _activity;
		lastText = "";
	}
	
	/**
	 * Text changed
	 */
	@Override
	public final void	afterTextChanged(Editable s) {
		// Recomputes the potential winnings on every edit, and rolls back an amount that exceeds
		// the user's money.
		int counter, index;
		StringBuffer sb;
		
		String inputText = s.toString();
		try {
			long money = Long.parseLong(inputText);
			if (money > activity.app.getUserInfo().money) {
				// The text is rolled back only when it grew, so deleting digits from an over-limit
				// amount is still allowed.
				if (inputText.length() > lastText.length()) {
					activity.amountInput.setText(lastText);
					activity.amountInput.setSelection(lastText.length() - 1);
				}
				activity.showMessage(activity.getString(R.string.football_alert_bet_money_more_than_max));
			}
			else
			{
				// Winnings are the amount times the item rate, truncated to a whole number.
				inputText = "" + (long)(money * Double.parseDouble(activity.betItem.rate));
				
				sb = new StringBuffer();
				counter = 0;
				// Walks the digits from the right and puts '.' before every third digit, except at
				// the front: "1234567" becomes "1.234.567".
				for ( index = inputText.length()-1; index >= 0; index--) {
					counter++;
					sb.insert(0, inputText.charAt(index));
					if (counter % 3 == 0 && index > 0)
						sb.insert(0, '.');
				}
				activity.winningsView.setText(sb.toString());
			}
		}
		catch (Exception ex) {
			// Empty or non-numeric input makes parseLong throw. The winnings text is then cleared.
			ex.printStackTrace();
			activity.winningsView.setText("");
		}
	}
	
	/**
	 * Before text changed
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		lastText = s.toString();
	}
	
	/**
	 * On text changed
	 */
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		//do nothing.
	}
	
	
}
