/*
 * Dials the main telephone number from the info screen's master data with ACTION_CALL when the
 * view is clicked. The number is read from masterData on each click.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallTelephoneListener implements View.OnClickListener {
    final AcInfo info;

    CallTelephoneListener(AcInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View arg0) {
        String uri = "tel:"
                + info.masterData.getObjInfo().getTelephone();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
        info.context.startActivity(intent);
    }
}
