/*
 * Click handler whose onClick is empty, so a click on the view has no effect.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final AcItemDetail detail;

    NoopClickListener(AcItemDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View arg0) {
    }
}
