/*
 * Queries the phone-number rows of the contacts provider, sorted by display name, and turns each
 * row into an offline Friend. The static read can be called directly, or the AsyncTask runs it in
 * doInBackground and hands the list to the listener on the main thread in onPostExecute.
 * onPostExecute reads the listener only at that moment, so it must be set before the task
 * finishes; if it is still null, the result is dropped.
 */
package com.ixnevan.utils.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.ixnevan.games.model.Friend;

import java.util.Vector;

/** Reads the phone's contacts (number and name) through the ContentResolver, off the main thread. */
public final class ContactImportTask extends AsyncTask<Void, Void, Vector<Friend>> {
	public interface Listener {
		void onContactsRead(Vector<Friend> contacts);
	}

	final ContentResolver resolver;
	Listener listener;

	public ContactImportTask(ContentResolver resolver) {
		this.resolver = resolver;
	}

	public final void setListener(Listener listener) {
		this.listener = listener;
	}

	/** The contacts with a phone number, by name. */
	public static Vector<Friend> read(ContentResolver resolver) {
		Vector<Friend> contacts = new Vector<Friend>();
		Cursor cursor = resolver.query(Phone.CONTENT_URI, new String[] { Phone.NUMBER, Phone.DISPLAY_NAME }, null, null,
				Phone.DISPLAY_NAME);
		// query may return null; the caller then gets an empty list rather than null.
		if (cursor == null)
			return contacts;
		try {
			// Column 0 is NUMBER and column 1 is DISPLAY_NAME, following the projection order. A
			// contact with two numbers has two rows, so it yields two Friends.
			while (cursor.moveToNext())
				contacts.add(new Friend(cursor.getString(0), cursor.getString(1), Friend.OFFLINE));
		} finally {
			// The finally block closes the cursor even when reading a row throws.
			cursor.close();
		}
		return contacts;
	}

	@Override
	protected final Vector<Friend> doInBackground(Void... params) {
		return read(resolver);
	}

	@Override
	protected final void onPostExecute(Vector<Friend> contacts) {
		if (listener != null)
			listener.onContactsRead(contacts);
	}
}
