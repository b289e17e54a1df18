/*
 * Shows a date picker dialog and reports the chosen date to the host activity, which must
 * implement OnDateSetListener. The start date comes from the Year, Month and Day arguments.
 * onAttach captures the listener and onDetach clears it. On Jelly Bean and later, the dialog gets
 * no listener of its own: its OK button reads the picker and calls the host. On those versions the
 * latest selectable date is the current moment, unless setMaxDateEnabled(false) is called first.
 */
package com.valdavel.tlcontact.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

/**
 * Dialog fragment wrapping {@link android.app.DatePickerDialog}.
 *
 */
public class DatePickerDialogFragment extends DialogFragment {
	public static final String YEAR_KEY = "Year";
	public static final String MONTH_KEY = "Month";

	public static final String DAY_KEY = "Day";

	private Activity activity;
	private OnDateSetListener listener;

	private boolean maxDateEnabled = true;
	private boolean cancelable  = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// The cast throws ClassCastException if the host activity does not implement
		// OnDateSetListener.
		listener = (OnDateSetListener) activity;
	}

	@Override
	public void onDetach() {
		// Dropping the reference keeps a detached fragment from calling back into an activity it
		// no longer belongs to.
		listener = null;
		super.onDetach();
	}

	@TargetApi(11)
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// Missing keys read as 0, and the month is passed straight to DatePickerDialog, which
		// numbers months from zero.
		int year = bundle.getInt(YEAR_KEY);
		int month = bundle.getInt(MONTH_KEY);
		int day = bundle.getInt(DAY_KEY);

		final DatePickerDialog dialog = new DatePickerDialog(getActivity(), getListener(), year, month, day);

		if (isJellyBeanOrLater()) {
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, getActivity().getString(android.R.string.ok),
					new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							DatePicker datepicker = dialog.getDatePicker();
							// The date is read from the picker when OK is pressed, so the host
							// gets whatever is shown at that moment.
							listener.onDateSet(datepicker, datepicker.getYear(),
									datepicker.getMonth(), datepicker.getDayOfMonth());
						}
					});

			// Cancel only dismisses the dialog, so no date is reported.
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(android.R.string.cancel),
					new OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
						}
					});
			// This check runs only on the Jelly Bean path, so older platforms never get a maximum
			// date.
			if(maxDateEnabled){
				dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
			}
		}

		return dialog;
	}

	private static boolean isJellyBeanOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	// On newer platforms the positive button reports the date itself, so the dialog gets no listener
	private OnDateSetListener getListener() {
		return isJellyBeanOrLater() ? null : listener;
	}
	
	/**
	 * This is read in onCreateDialog, so it only takes effect if called before the dialog is
	 * built.
	 */
	public void setMaxDateEnabled(boolean param){
		this.maxDateEnabled = param;
	}
}
