/*
 * Opens the Google+ address from the info screen's master data in any app that handles an
 * ACTION_VIEW intent for that URI.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenGooglePlusListener implements View.OnClickListener {
    final AcInfo info;

    OpenGooglePlusListener(AcInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View arg0) {
        String sUrl = info.masterData.getObjInfo().getGooglePlus();
        if (!sUrl.contains("http://") && !sUrl.contains("https://")) {
            sUrl = "http://" + sUrl;
        }
        Intent queryIntent = new Intent(Intent.ACTION_VIEW);
        queryIntent.setData(Uri.parse(sUrl));
        info.startActivity(queryIntent);
    }
}
