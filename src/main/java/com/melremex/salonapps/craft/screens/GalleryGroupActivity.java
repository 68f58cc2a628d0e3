/*
 * Opens AcGallery as this tab group's first screen, under the id GALLERY_TAB, once the base group
 * is created.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.os.Bundle;

public class GalleryGroupActivity extends TabGroupActivity{
	@Override
    public void onCreate(Bundle icicle) {
            super.onCreate(icicle);
            startTab("GALLERY_TAB", new Intent(this, AcGallery.class));
    }
}
