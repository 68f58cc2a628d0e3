/*
 * Caches a menu header row's root layout and name view.
 */
package com.melremex.salonapps.craft.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

class MenuHeaderHolder{
	RelativeLayout layout;
	TextView name;
}
