/*
 * Caches an order row's layout, name, option-names text and clear image.
 */
package com.melremex.salonapps.craft.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderHolder{
	RelativeLayout layout;
	TextView name;
	TextView optionNames;
	ImageView clearButton;
}
