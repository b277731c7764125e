package com.ixnevan.utils;

/** Money as shown to the player: dotted thousands, or short with K, M and B. */
public final class CashFormatter {
	private CashFormatter() {
	}

	/** 1234567 gives "1.234.567". */
	public static String format(long cash) {
		String digits = Long.toString(Math.abs(cash));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && (digits.length() - i) % 3 == 0)
				sb.append('.');
			sb.append(digits.charAt(i));
		}
		return (cash < 0 ? "-" : "") + sb;
	}

	/** 1500 gives "1.5K", 2000000 gives "2M". */
	public static String formatShort(long cash) {
		String[] units = {"", "K", "M", "B"};
		double value = cash;
		int unit = 0;
		while (Math.abs(value) >= 1000 && unit < units.length - 1) {
			value /= 1000;
			unit++;
		}
		String text = String.format(java.util.Locale.US, "%.1f", value);
		if (text.endsWith(".0"))
			text = text.substring(0, text.length() - 2);
		return text + units[unit];
	}
}
