/*
 * Empty abstract subclass of BaseMainVideo that adds no behaviour of its own.
 */
package com.quaveren.csmwat.unity.me;

import com.mobile.fps.cmstrike.com.ui.BaseMainVideo;

public abstract class MEMainVideoActivity extends BaseMainVideo {
}
