/*
 * Caches a menu item row's root layout and name view.
 */
package com.melremex.salonapps.craft.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

class MenuItemHolder{
	RelativeLayout layout;
	TextView name;
}
