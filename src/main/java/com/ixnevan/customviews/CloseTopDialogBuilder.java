package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.us.dev3221.R;
import com.ixnevan.utils.DimenUtils;

/**
 * Builds a ChatDialog in one of three layouts from the values set here. Setters return this for
 * chaining. The button listeners read their callbacks from this builder when clicked, so later
 * setter calls change what an already-built dialog invokes.
 */
public final class CloseTopDialogBuilder {
	Context context;
	private String title;
	private String message;
	private Spanned messageSpanned;
	private String positiveText;
	private String negativeText;
	private String neutralText;
	private View customView;
	
	private int messageResId;
	
	DialogInterface.OnClickListener closeListener;
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener neutralListener;
	DialogInterface.OnClickListener checkBoxListener;
	
	DialogInterface.OnCancelListener cancelListener;
	boolean cancelable;
	private boolean wrapContent;

	public CloseTopDialogBuilder(Context context)
	{
		cancelable = true;
		wrapContent = true;
		// A value of -1 means no resource message. Otherwise the resource overrides setMessage
		// text.
		messageResId = -1;
		this.context = context;
		// Every dialog gets a title unless setTitle is given null or an empty string.
		this.title = this.context.getString(R.string.general_notice);
	}
	public final CloseTopDialogBuilder setConfirmStartMessage() {
		messageResId = R.string.gamebaiviet_confirmstart;
		return this;
	}
	
	public final CloseTopDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
		cancelListener = listener;
		return this;
	}
	
	public final CloseTopDialogBuilder setCloseListener(DialogInterface.OnClickListener listener) {
		closeListener = listener;
		return this;
	}

	public final CloseTopDialogBuilder setCustomView(View view) {
		customView = view;
		return this;
	}

	public final CloseTopDialogBuilder setTitle(String str) {
		title = str;
		return this;
	}

	public final CloseTopDialogBuilder setPositiveButton(String str, DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		positiveText = str;
		return this;
	}
	
	public final CloseTopDialogBuilder setWrapContent(boolean wrap) {
		wrapContent = wrap;
		return this;
	}

	public final ChatDialog create() {

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ChatDialog dialog = new ChatDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View frame = layoutInflater.inflate(R.layout.dialog_linear_layout_closetop, null);

		dialog.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// ARGB with alpha 0x88, about 53% opaque black, dims whatever lies behind the dialog.
		frame.findViewById(R.id.layout_dialog_background).setBackgroundColor(0x88000000);
		// Tapping the dim area closes the dialog only when it is cancelable.
		frame.findViewById(R.id.layout_dialog_background).setOnClickListener(new BackgroundDismissListener(this, dialog));
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.windowAnimations = R.style.Animations_SmileWindow;
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.setCancelable(cancelable);

		Button closeButton = (Button) frame.findViewById(R.id.dialogclosetop_close);
		DimenUtils.scaleView(closeButton);
		
		// The close button appears only when a close listener was set.
		if (closeListener != null) {
			closeButton.setVisibility(View.VISIBLE);
			closeButton.setOnClickListener(new CloseButtonListener(this, dialog));
		} else {
			closeButton.setVisibility(View.GONE);
		}
		
		if (cancelListener != null)
			dialog.setOnCancelListener(cancelListener);
		
		LinearLayout contentView = (LinearLayout) frame.findViewById(R.id.dialogclosetop_content);
		if (customView != null) {
			contentView.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			View defRootView = layoutInflater.inflate(R.layout.dialog_default, null);
			
			DimenUtils.scaleView(defRootView);
			// Below API 14 the content gets a fixed dimen400 width and full height. From 14 it
			// wraps.
			if (!wrapContent) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
					defRootView.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				else
					defRootView.setLayoutParams(new LinearLayout.LayoutParams(
						context.getResources().getDimensionPixelOffset(R.dimen.dimen400),
						LinearLayout.LayoutParams.MATCH_PARENT));
			}
			contentView.addView(defRootView);
			
			TextView titleView = (TextView) defRootView.findViewById(R.id.dialog_default_title);
			TextView messageView = (TextView) defRootView.findViewById(R.id.dialog_default_message);
			// A null or empty title removes the title row entirely.
			if ((title == null) || (title.equals(""))) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setText(title);
			}

			// Message sources are applied in turn, so the last one present wins: resource id, then
			// spanned text, then plain text.
			if ((message != null) && (!message.equals("")))
				messageView.setText(message);
			
			if ((messageSpanned != null) && (!messageSpanned.toString().equals("")))
				messageView.setText(messageSpanned);
			
			if (messageResId != -1) {
				messageView.setText(messageResId);
			}
			
			messageView.setMaxWidth(DimenUtils.dpToPx(context, 320));
			messageView.setMinWidth(DimenUtils.dpToPx(context, 200));
			
			Button pb = (Button) defRootView.findViewById(R.id.dialog_default_positivebutton);
			if (positiveListener != null) {
				pb.setText(positiveText);
				// With weight 1 and width 0, visible buttons split the row equally. Each button is
				// at least 100dp wide.
				pb.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				((LinearLayout.LayoutParams) pb.getLayoutParams()).weight = 1;
				((LinearLayout.LayoutParams) pb.getLayoutParams()).width = 0;
				pb.setMinWidth(DimenUtils.dpToPx(context, 100));
				pb.setOnClickListener(new PositiveButtonListener(this, dialog));
			} else {
				pb.setVisibility(View.GONE);
			}
			pb = (Button) defRootView.findViewById(R.id.dialog_default_negativebutton);
			if (negativeListener != null) {
				pb.setText(negativeText);
				((LinearLayout.LayoutParams) pb.getLayoutParams()).weight = 1;
				((LinearLayout.LayoutParams) pb.getLayoutParams()).width = 0;
				pb.setMinWidth(DimenUtils.dpToPx(context, 100));
				pb.setOnClickListener(new NegativeButtonListener(this, dialog));
			} else {
				pb.setVisibility(View.GONE);
			}
			
			pb = (Button) defRootView.findViewById(R.id.dialog_default_neutralbutton);
			if (neutralListener != null) {
				pb.setText(neutralText);
				((LinearLayout.LayoutParams) pb.getLayoutParams()).weight = 1;
				((LinearLayout.LayoutParams) pb.getLayoutParams()).width = 0;
				pb.setMinWidth(DimenUtils.dpToPx(context, 100));
				pb.setOnClickListener(new NeutralButtonListener(this, dialog));
			} else {
				pb.setVisibility(View.GONE);
			}

			// The checkbox stays hidden unless a checkbox listener was set.
			if (checkBoxListener != null) {
				CheckBox cb = (CheckBox) defRootView.findViewById(R.id.dialog_checkbox);
				cb.setVisibility(View.VISIBLE);
				cb.setOnCheckedChangeListener(new CheckBoxChangeListener(this, dialog));
			}
			
			// A single visible button gets a fixed width instead of stretching
			int numBtnVisible = 0;
			// This counts the buttons left visible by the listener checks above, which hide any
			// button without a listener.
			pb = (Button) defRootView.findViewById(R.id.dialog_default_positivebutton);
			if (pb.getVisibility() == View.VISIBLE)
				numBtnVisible++;
			pb = (Button) defRootView.findViewById(R.id.dialog_default_negativebutton);
			if (pb.getVisibility() == View.VISIBLE)
				numBtnVisible++;
			pb = (Button) defRootView.findViewById(R.id.dialog_default_neutralbutton);
			if (pb.getVisibility() == View.VISIBLE)
				numBtnVisible++;
			if (numBtnVisible == 1) {
				Button button = (Button) defRootView.findViewById(R.id.dialog_default_positivebutton);
				if (button.getVisibility() == View.VISIBLE) {
					button.getLayoutParams().width = DimenUtils.dpToPx(context, 140);
					((LinearLayout.LayoutParams) button.getLayoutParams()).weight = 0;
				}
				button = (Button) defRootView.findViewById(R.id.dialog_default_negativebutton);
				if (button.getVisibility() == View.VISIBLE) {
					button.getLayoutParams().width = DimenUtils.dpToPx(context, 140);
					((LinearLayout.LayoutParams) button.getLayoutParams()).weight = 0;
				}
				
				button = (Button) defRootView.findViewById(R.id.dialog_default_neutralbutton);
				if (button.getVisibility() == View.VISIBLE) {
					button.getLayoutParams().width = DimenUtils.dpToPx(context, 140);
					((LinearLayout.LayoutParams) button.getLayoutParams()).weight = 0;
				}
			}
		}
		dialog.setContentView(frame);
		return dialog;
	}

	public final CloseTopDialogBuilder setCheckBoxListener(DialogInterface.OnClickListener chkBoxListener) {
		checkBoxListener = chkBoxListener;
		return this;
	}
	
	public final CloseTopDialogBuilder setMessage(String msg) {
		message = msg;
		return this;
	}

	public final CloseTopDialogBuilder setNeutralButton(String str, DialogInterface.OnClickListener listener) {
		neutralListener = listener;
		neutralText = str;
		return this;
	}
	
	public final CloseTopDialogBuilder setCancelable(boolean can) {
		cancelable = can;
		return this;
	}

	/**
	 * Compact dialog: any touch that no child consumes hides the keyboard and dismisses it.
	 * Outside taps always close it, whatever cancelable says, which here governs only the back
	 * key.
	 */
	public final ChatDialog createCompact() {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final ChatDialog dialog = new KeyboardHidingDialog(this, context);
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.windowAnimations = R.style.Animations_SmileWindow;
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		
		dialog.setCanceledOnTouchOutside(true);

		View frame = layoutInflater.inflate(R.layout.dialog_closetop, null);
		

		Button closeButton = (Button) frame.findViewById(R.id.dialogclosetop_close);
		RelativeLayout.LayoutParams marlp = (RelativeLayout.LayoutParams)closeButton.getLayoutParams();
		// Negative top and right margins in raw pixels push the close button past the content
		// corner.
		marlp.setMargins(marlp.leftMargin, -22, -22, marlp.bottomMargin);
		DimenUtils.scaleViewBy(closeButton, DimenUtils.scaleFactor * 0.85f);

		dialog.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog.setCancelable(cancelable);

		// Without a close listener the button keeps its visibility from the layout.
		if (closeListener != null) {
			closeButton.setVisibility(View.VISIBLE);
			closeButton.setOnClickListener(new CloseKeyboardListener(this, dialog));
		}
	
		if (cancelListener != null) {
			dialog.setOnCancelListener(cancelListener);
		}
		
		RelativeLayout contentView = (RelativeLayout) frame.findViewById(R.id.dialogclosetop_content);
		// Makes the content clickable so taps on it are consumed and don't reach the dialog's
		// dismissing onTouchEvent.
		contentView.setOnClickListener(new EmptyClickListener(this));
		if (customView != null) {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();  
			DisplayMetrics metrics = new DisplayMetrics();  
			display.getMetrics(metrics);  
			int displayWidth = metrics.widthPixels;
			int displayHeight = metrics.heightPixels;
			// The custom view is 80% of the display in each direction. Example: 1280x720 gives
			// 1024x576.
			ViewGroup.LayoutParams cParam = new ViewGroup.LayoutParams( displayWidth * 8 / 10,
					displayHeight *8 / 10);
			
			contentView.addView(customView, cParam);
			
		} else {
			View defRootView = layoutInflater.inflate(R.layout.dialog_default, null);
			
			if (!wrapContent) {
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
						context.getResources().getDimensionPixelOffset(R.dimen.dimen400),
						RelativeLayout.LayoutParams.MATCH_PARENT);
				
				rlp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
				defRootView.setLayoutParams(rlp);
			}
			contentView.addView(defRootView);

			TextView titleView = (TextView) defRootView.findViewById(R.id.dialog_default_title);
			TextView messageView = (TextView) defRootView.findViewById(R.id.dialog_default_message);
			if ((title == null) || (title.equals(""))) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setText(title);
			}

			if ((message != null) && (!message.equals("")))
				messageView.setText(message);

			if ((messageSpanned != null) && (!messageSpanned.toString().equals("")))
				messageView.setText(messageSpanned);
			
			if (messageResId != -1) {
				messageView.setText(messageResId);
			}
			
			// The divider shows only when both the title and the message are visible.
			if ((titleView.getVisibility() == View.GONE)
					|| (messageView.getVisibility() == View.GONE)) {
				View divider = defRootView.findViewById(R.id.dialog_default_divider);
				divider.setVisibility(View.GONE);
			}
			
			Button pb = (Button) defRootView.findViewById(R.id.dialog_default_positivebutton);
			if (positiveListener != null) {
				pb.setText(positiveText);

				pb.setOnClickListener(new PositiveButtonListener(this, dialog));
			} else {
				pb.setVisibility(View.GONE);
			}
			pb = (Button) defRootView.findViewById(R.id.dialog_default_negativebutton);
			
			if (negativeListener != null) {
				pb.setText(negativeText);
				pb.setOnClickListener(new NegativeButtonListener(this, dialog));
			} else {
				pb.setVisibility(View.GONE);
			}
			
			pb = (Button) defRootView.findViewById(R.id.dialog_default_neutralbutton);
			if (neutralListener != null) {
				pb.setText(neutralText);
				pb.setOnClickListener(new NeutralButtonListener(this, dialog));
			} else {
				pb.setVisibility(View.GONE);
			}

			if (checkBoxListener != null) {
				CheckBox cb = (CheckBox) defRootView.findViewById(R.id.dialog_checkbox);
				cb.setVisibility(View.VISIBLE);
				
				cb.setOnCheckedChangeListener(new CheckBoxChangeListener(this, dialog));
			}
		}
		
		dialog.setContentView(frame);
		return dialog;
	}

	public final CloseTopDialogBuilder setNegativeButton(String str, DialogInterface.OnClickListener listener)
	{
		negativeListener = listener;
		negativeText = str;
		return this;
	}

	/**
	 * Shows only the custom view inside the dimmed frame. Without one, the content area stays
	 * empty.
	 */
	public final ChatDialog createCustomOnly() {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final ChatDialog dialog = new ChatDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View frame = layoutInflater.inflate(R.layout.dialog_linear_layout_closetop, null);
		
		// Shrink the shared scale for the close button only, then restore it
		float multiplier = DimenUtils.scaleFactor;
		DimenUtils.scaleFactor *= 0.8f;
		Button closeButton = (Button) frame.findViewById(R.id.dialogclosetop_close);
		DimenUtils.scaleView(closeButton);
		
		DimenUtils.scaleFactor = multiplier;
		
		dialog.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		frame.findViewById(R.id.layout_dialog_background).setBackgroundColor(0x88000000);
		// Same cancelable rule as create: tapping the background closes the dialog and reports a
		// cancel.
		frame.findViewById(R.id.layout_dialog_background).setOnClickListener(new BackgroundDismissListener(this, dialog));
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.windowAnimations = R.style.Animations_SmileWindow;
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.setCancelable(cancelable);

		if (closeListener != null) {
			closeButton.setVisibility(View.VISIBLE);
			closeButton.setOnClickListener(new CloseTopCancelListener(this, dialog));
		} else {
			closeButton.setVisibility(View.GONE);
		}
		
		if (cancelListener != null)
			dialog.setOnCancelListener(cancelListener);
		
		LinearLayout contentView = (LinearLayout) frame.findViewById(R.id.dialogclosetop_content);
		if (customView != null) {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();  
			DisplayMetrics metrics = new DisplayMetrics();  
			display.getMetrics(metrics);  
			int displayWidth = metrics.widthPixels;
			int displayHeight = metrics.heightPixels;
			ViewGroup.LayoutParams cParam = new ViewGroup.LayoutParams( displayWidth * 8 / 10,
					displayHeight *8 / 10);
			contentView.addView(customView, cParam);
		}
		dialog.setContentView(frame);
		return dialog;
	}
}
