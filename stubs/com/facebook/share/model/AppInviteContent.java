/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook.share.model;

public class AppInviteContent {
    public String link, preview;

    public static class Builder {
        private final AppInviteContent content = new AppInviteContent();

        public Builder setApplinkUrl(String link) {
            content.link = link;
            return this;
        }

        public Builder setPreviewImageUrl(String preview) {
            content.preview = preview;
            return this;
        }

        public AppInviteContent build() {
            return content;
        }
    }
}
