/*
 * Caches an option row's layout, name, price and check image views.
 */
package com.melremex.salonapps.craft.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MenuOptionHolder{
	LinearLayout layout;
	TextView name;
	TextView price;
	ImageView check;
}
