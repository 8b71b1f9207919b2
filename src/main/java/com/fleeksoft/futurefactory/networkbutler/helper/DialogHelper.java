/*
 * Wraps one ProgressDialog, built from the constructor's context and reused across calls, so
 * callers set its title, message and cancelability and show or close it through this object. The
 * static helpers stretch any dialog's window by copying its current attributes and overriding only
 * the size. showEditDialog builds a separate alert dialog with a text field, a save button and a
 * skip label. It closes that dialog, then hands the typed text or an empty string to a callback.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fleeksoft.futurefactory.networkbutler.R;

/**
 * Makes usage of {@link ProgressDialog} handy. Do not use
 * getProgressDialog().show(); and getProgressDialog().dismiss();
 */
public class DialogHelper
{
	Context mContext;
	/**
	 * Created once in the constructor, so a title and message set by an earlier show stay until
	 * they are overwritten.
	 */
	private ProgressDialog progressDialog;

	public DialogHelper(Context context)
	{
		progressDialog = new ProgressDialog(context);
		mContext = context;
	}

	// Shows the progress dialog.
	public void show(String title, String msg, boolean cancelable)
	{
		progressDialog.setTitle(title);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(cancelable);
		progressDialog.setIndeterminate(true);
		progressDialog.show();
	}

	public ProgressDialog getProgressDialog()
	{
		return progressDialog;
	}

	// Dismisses the progress dialog.
	public void dismiss()
	{
		// Checking isShowing first turns repeated dismiss or cancel calls into no-ops.
		if (progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	// Cancels the progress dialog.
	public void cancel()
	{
		if (progressDialog.isShowing())
		{
			progressDialog.cancel();
		}
	}

	// Method to change the displayed message of an already initialized dialog.
	public void setMessage(String msg)
	{
		progressDialog.setMessage(msg);
	}

	public void setTitle(String title)
	{
		progressDialog.setTitle(title);
	}

	public static void setDialogWidthMatchParent(Dialog dialog)
	{
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Copying the current attributes keeps the rest of the window's settings; only the width
		// changes before they are written back.
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
	}

	public static void setDialogMatchParent(Dialog dialog)
	{
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(lp);
	}


	public void showEditDialog(ContactFrequencyInterface contactFrequencyInterface)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = View.inflate(mContext, R.layout.contact_frequency_dialog_layout, null);

		EditText editText = (EditText) view.findViewById(R.id.edit_contact_frequency);
		Button buttonSave = (Button) view.findViewById(R.id.button_dialog_save);
		TextView textDialogSkip = (TextView) view.findViewById(R.id.text_dialog_skip);

		builder.setView(view);

		final AlertDialog dialog = builder.create();

		// Clicks act only while the button is enabled, and the text watcher below keeps that in
		// step with the field's first character.
		buttonSave.setOnClickListener((v) -> {
			if (v.isEnabled())
			{
				String value = editText.getText().toString();

				dialog.dismiss();
				contactFrequencyInterface.onData(value);
			}
		});

		textDialogSkip.setOnClickListener((v) -> {
			dialog.dismiss();
			contactFrequencyInterface.onData("");
		});

		editText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{

			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				// For example, "12" enables save at full alpha, while "", "0" and "07" dim it to
				// half alpha and disable it; characters after the first are not checked.
				if (editable.length() > 0 && editable.charAt(0) != '0')
				{
					buttonSave.setAlpha(1f);
					buttonSave.setEnabled(true);
				}
				else
				{
					buttonSave.setAlpha(0.5f);
					buttonSave.setEnabled(false);
				}
			}
		});

		dialog.show();
	}

	public interface ContactFrequencyInterface
	{
		public void onData(String value);
	}
}
