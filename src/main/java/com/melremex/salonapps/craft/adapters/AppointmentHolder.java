/*
 * Caches an appointment row's root layout, date-time and status views.
 */
package com.melremex.salonapps.craft.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

class AppointmentHolder{
	LinearLayout layout;
	TextView dateTime;
	TextView status;
}
