// Stand-in for the UserVoice SDK's com.uservoice.uservoicesdk.UserVoice (UserVoice SDK is not served).
package com.uservoice.uservoicesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the configured feedback portal in the browser.
 */
public class UserVoice {
    private static Config config;

    public static void init(Config config, Context context) {
        UserVoice.config = config;
    }

    /**
     * Opens a browser through ACTION_VIEW, where the UserVoice SDK shows its own in-app portal
     * screens.
     */
    public static void launchUserVoice(Context context) {
        if (config == null) {
            throw new IllegalStateException("UserVoice.init was not called");
        }
        String url = config.site.contains("://") ? config.site : "https://" + config.site;
        if (config.forumId != 0) {
            url += "/forums/" + config.forumId;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
