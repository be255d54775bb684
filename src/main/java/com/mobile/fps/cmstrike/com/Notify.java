package com.mobile.fps.cmstrike.com;

import com.unity3d.player.UnityPlayer;

/**
 * Messages from the platform layer to the game, sent through Unity to the game objects named here.
 */
public class Notify {
    public static class YaYa {
        public static void micPrmOn() {
            UnityPlayer.UnitySendMessage("YaYa", "micPrmOn", "");
        }
    }

    public static class SDK {
        public static void fbid(String fbid) {
            UnityPlayer.UnitySendMessage("SDK", "fbid", fbid);
        }

        public static void login(String uid, String token, int channel) {
            UnityPlayer.UnitySendMessage("SDK", "login", uid + "|" + token + "|" + channel);
        }
    }
}
