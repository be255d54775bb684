/*
 * Stand-in for the Facebook SDK (a sign-in and share service, not rebuilt here), called members
 * only. Login and share finish at once through the registered callbacks, posted to the main
 * thread; what they report is computed from the call. Calls are logged under the tag "Facebook".
 */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    public String title, description;
    public Uri url;

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentTitle(String title) {
            content.title = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            content.description = description;
            return this;
        }

        public Builder setContentUrl(Uri url) {
            content.url = url;
            return this;
        }

        public ShareLinkContent build() {
            return content;
        }
    }
}
