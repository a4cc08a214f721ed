/*
 * Retrofit endpoints. Each sends the app's package name as a form field, and the caller reads the
 * raw reply as a String. getad's path starts with a slash, so it resolves from the host root
 * instead of below BASE_URL's path.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Keep
public interface CallServices {

    @FormUrlEncoded
    @POST("devuser/GetAppGrid.php")
    Call<String> getdata(@Field("packageName") String packageName);

    @FormUrlEncoded
    @POST("devuser/SaveAppCount.php")
    Call<String> postdwn(@Field("packageName") String packageName);

    @FormUrlEncoded
    @POST("/Adresponse//samplestudio/meetupchat.json")
    Call<String> getad(@Field("packageName") String packageName);

}
