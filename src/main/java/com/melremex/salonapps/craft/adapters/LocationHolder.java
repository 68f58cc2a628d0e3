/*
 * Caches a location row's root layout and name text view.
 */
package com.melremex.salonapps.craft.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

class LocationHolder{
	RelativeLayout layout;
	TextView name;
}
