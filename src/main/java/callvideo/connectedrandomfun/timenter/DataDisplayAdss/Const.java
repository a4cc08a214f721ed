/*
 * isShow decides whether get-started loads an interstitial; MoreApp is the more-apps link.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

public class Const {
    public static boolean isShow = true;
    public static String  MoreApp = "https://play.google.com/store/apps/developer?id=Sample+Studio";
}
