/*
 * Root address used by each Retrofit client these activities build.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

public class BaseInterface {
    public static String BASE_URL = "https://appgrid.example";
}
