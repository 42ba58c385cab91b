// Stand-in for the UserVoice SDK's com.uservoice.uservoicesdk.Config (UserVoice SDK is not served).
package com.uservoice.uservoicesdk;

/**
 * Which feedback site, and which forum on it, the portal opens.
 */
public class Config {
    final String site;
    int forumId;

    public Config(String site) {
        this.site = site;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }
}
