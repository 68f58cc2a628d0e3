package com.melremex.salonapps.craft.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host set-up: pass-through shadows, so the real TabActivity / ActivityGroup frame runs and
 * creates its tab groups and their child screens, and the sandbox check that the framework makes
 * when a group starts a child (null system context under Robolectric).
 */
public class FrameShadows {

    /** Child screens of a group reach the group as their parent and close through it, as on a device. */
    @Implements(Activity.class)
    public static class ChildActivity extends ShadowActivity {
        @RealObject
        private Activity self;

        @Implementation
        @Override
        protected Activity getParent() {
            return ReflectionHelpers.getField(self, "mParent");
        }

        /** A child screen's finish goes to its group, which shows the screen below it. */
        @Implementation
        @Override
        protected void finish() {
            super.finish();
            if (getParent() != null) {
                getParent().finishFromChild(self);
            }
        }
    }

    @Implements(TabHost.class)
    public static class PassTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class PassTabSpec {
    }

    @Implements(ActivityGroup.class)
    public static class PassActivityGroup extends ChildActivity {
    }

    @Implements(TabActivity.class)
    public static class PassTabActivity extends ChildActivity {
    }

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSandboxActivities {
        @Implementation
        public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
