/*
 * Writes the adapter item at the clicked position to the error log, using its toString, and has no
 * other effect.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;
import android.widget.AdapterView;

import com.melremex.salonapps.craft.utilities.AppLog;

class ItemClickLogListener implements AdapterView.OnItemClickListener {
    final AcItemDetail detail;

    ItemClickLogListener(AcItemDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from detail.listView's adapter, not from the parent argument.
        AppLog.logError("yeah :: " + detail.listView.getAdapter().getItem(position).toString());
    }
}
