package com.ugamehome.gamesdk.game;

import android.content.Intent;

/**
 * Hands activity results and the lifecycle on to the Facebook and Google managers.
 */
public class ThirdSDKHubUtil {
    /** The channel a login came through; other codes, such as -1, mean the game's own account. */
    public static class LoginType {
        public static final int Google = 1;
        public static final int Facebook = 2;
    }

    private static final ThirdSDKHubUtil instance = new ThirdSDKHubUtil();

    public static ThirdSDKHubUtil getInstance() {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
        GoogleGameManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onResume() {
        FacebookManager.getInstance().onResume();
    }

    public void onPause() {
        FacebookManager.getInstance().onPause();
    }
}
