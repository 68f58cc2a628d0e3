/*
 * Closes the item detail screen by calling finish on it when the view is clicked.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

class CloseItemListener implements View.OnClickListener {
    final AcItemDetail detail;

    CloseItemListener(AcItemDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View arg0) {
        detail.finish();
    }
}
