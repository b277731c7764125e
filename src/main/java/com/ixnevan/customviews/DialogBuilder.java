/*
 * Builds the app's default text dialog: the setters store a title, a message and the texts and
 * listeners for the buttons, and create inflates dialog_default into a TransparentDialog. A button
 * with no text is hidden, and a button with text but no listener is shown without a click handler.
 * The title and its divider disappear together when no title is set.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevan.us.dev3221.R;

public final class DialogBuilder
{
	private Context                       context;
	private String                        title;
	private String                        message;

	/**
	 * A null text means the matching button is hidden; the button setters fill these from string
	 * resources.
	 */
	private String                        positiveText;
	private String                        negativeText;
	private String                        neutralText;
	DialogInterface.OnClickListener       positiveListener;
	DialogInterface.OnClickListener       negativeListener;
	DialogInterface.OnClickListener       neutralListener;

	private boolean                       cancelable = true;

	public DialogBuilder(final Context context)
	{
		this.context = context;
	}

	public final DialogBuilder setPositiveButton(final DialogInterface.OnClickListener listener)
	{
		// getText returns a CharSequence, so this cast requires the resource to be plain, unstyled
		// text.
		this.positiveText = (String) this.context.getText(R.string.general_accept);
		this.positiveListener = listener;
		return this;
	}

	public final DialogBuilder setNegativeButton(final DialogInterface.OnClickListener listener)
	{
		this.negativeText = (String) this.context.getText(R.string.general_cancel);
		this.negativeListener = listener;

		return this;
	}

	public final DialogBuilder setTitle(final String title)
	{
		this.title = title;
		return this;
	}

	/**
	 * Setters must run before create, which reads every field once while it builds the view.
	 */
	public final TransparentDialog create()
	{
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		Button button;

		TransparentDialog transparentDialog = new TransparentDialog(context);

		View view = inflater.inflate(R.layout.dialog_default, null);

		transparentDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
																		  ViewGroup.LayoutParams.WRAP_CONTENT));

		((TextView) view.findViewById(R.id.dialog_default_title)).setText(title);

		// set positive text and listener
		if (positiveText != null)
		{
			// The click listener wraps this builder and the dialog, so it can reach the stored
			// listener and the dialog it belongs to.
			button = (Button) view.findViewById(R.id.dialog_default_positivebutton);
			button.setText(positiveText);
			if (positiveListener != null) button.setOnClickListener(new DialogPositiveClickListener(this, transparentDialog));
		}
		else
		{
			view.findViewById(R.id.dialog_default_positivebutton).setVisibility(View.GONE);
		}

		// set negative text and listener
		if (negativeText != null)
		{
			button = (Button) view.findViewById(R.id.dialog_default_negativebutton);
			button.setText(negativeText);
			if (negativeListener != null) button.setOnClickListener(new DialogNegativeClickListener(this, transparentDialog));
		}
		else
		{
			view.findViewById(R.id.dialog_default_negativebutton).setVisibility(View.GONE);
		}

		// set neutral text and listener
		if (neutralText != null)
		{
			button = (Button) view.findViewById(R.id.dialog_default_neutralbutton);
			button.setText(neutralText);
			if (neutralListener != null) button.setOnClickListener(new DialogNeutralClickListener(this, transparentDialog));
		}
		else
		{
			view.findViewById(R.id.dialog_default_neutralbutton).setVisibility(View.GONE);
		}

		// set title
		if (this.title == null)
		{
			// Without a title the divider below it is hidden too, so no stray line remains at the
			// top.
			view.findViewById(R.id.dialog_default_title)
			.setVisibility(View.GONE);
			view.findViewById(R.id.dialog_default_divider)
			.setVisibility(View.GONE);
		}
		else
		{
			((TextView) view.findViewById(R.id.dialog_default_title)).setText(title);
		}

		// set message
		if (this.message != null)
		{
			((TextView) view.findViewById(R.id.dialog_default_message)).setText(message);
		}

		// A null message leaves the message view as the layout defines it.
		transparentDialog.setContentView(view);
		transparentDialog.setCancelable(this.cancelable);
		return transparentDialog;
	}

	public final DialogBuilder setMessage(final String message)
	{
		this.message = message;
		return this;
	}
}
