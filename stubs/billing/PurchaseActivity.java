package billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the billing service that sells chips for money, which this project can't have. It
 * sells nothing: every purchase comes back unpaid, unless a test has called setPaid(true).
 */
public final class PurchaseActivity extends Activity {
	private static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("com.ixnevan.buychipselectmethod.result_ok", paid));
		finish();
	}
}
