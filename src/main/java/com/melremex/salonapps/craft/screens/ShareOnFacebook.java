/*
 * Shows a dialog-style screen that previews a message and posts it with the Facebook SDK. onCreate
 * reads the message, image link, share name and app name from the launch intent. share either
 * starts authorization, handled by a FacebookAuthListener, or hands the message straight to a
 * FacebookShareRequest when the session is already valid. doNotShare just closes the screen.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.melremex.salonapps.craft.R;

public class ShareOnFacebook extends Activity {
    private static final String[] permissions = new String[]{"publish_stream"};
    private Button shareButton;
    private Button notShareButton;
    String message;
    String appName, imageLink, shareName;
    Facebook facebook;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
        context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.facebook_dialog);

        shareButton = (Button) findViewById(R.id.FacebookShareButton);
        notShareButton = (Button) findViewById(R.id.FacebookShareNotButton);

        String msg = getIntent().getStringExtra("facebookMessage");
        String imgLink = getIntent().getStringExtra("imageLink");
        String shrName = getIntent().getStringExtra("name");
        String appName = getIntent().getStringExtra("appname");
        // A missing message falls back to a fixed text, and a missing link or name falls back to
        // empty. appName has no fallback and may stay null.
        message = msg == null ? "Test wall post" : msg;
        imageLink = imgLink == null ? "" : imgLink;
        shareName = shrName==null?"":shrName;
        this.appName = appName;

        ((TextView) findViewById(R.id.message)).setText(message);
    }

    final void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void authorizeFacebook() {
        facebook.authorize(this,
                permissions,
                -1,
                new FacebookAuthListener(this));
    }

    public void shareMessage(String message) {
        // Passes this activity and its stored context, which refer to the same object.
        FacebookShareRequest fbShareRequest = new FacebookShareRequest(this, this.context, message);
        fbShareRequest.share();
    }

    public void share(View view) {
        if (!facebook.isSessionValid()) {
            authorizeFacebook();
        } else {
            //Now make the call...
            shareMessage(message);
        }
        // Both buttons are disabled on either path, so a second tap cannot start another
        // authorization or post.
        shareButton.setEnabled(false);
        notShareButton.setEnabled(false);

    }

    public void doNotShare(View view) {
        finish();
    }

}
