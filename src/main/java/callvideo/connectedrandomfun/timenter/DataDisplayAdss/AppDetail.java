/*
 * Static state shared between the ad screens. AppAdsFirstPage fills adsModels and the banner
 * fields from the server reply, AppLast_Activity reads adsModels and bannerfull_icon, and
 * FbAdManager reads fb_inter1. The string fields start empty, and AppLast_Activity treats an empty
 * bannerfull_icon as no full banner.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import org.json.JSONObject;

public class AppDetail {

    public static String fb_banner = "";
    public static String fb_inter1 = "";
    public static String fb_inter2 = "";
    public static String fb_inter3 = "";
    public static String fb_inter4 = "";
    public static String fb_native = "";
    public static String fb_nativebanner1 = "";
    public static String ismoread = "";
    /**
     * Holds the parsed app-grid entries. It is cleared and refilled on each successful fetch.
     */
    public static ArrayList<AdsModel> adsModels = new ArrayList<>();
    public static ArrayList<AdsModel> secondModels = new ArrayList<>();

    public static String banner_icon = "";
    public static String Appbannerpackage = "";

    public static String bannerfull_icon = "";
    public static String Appbannerfullpackage = "";

    public static String startappid = "";

    public static JSONObject jsonObject = null;

    /**
     * Returns true when any network the ConnectivityManager reports is in the CONNECTED state, and
     * false when there is no manager or no connected network.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
        if (networkInfo != null) {
            for (int i = 0; i < networkInfo.length; i++) {
                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
}
