/*
 * Retrofit endpoint posting a list of integer ids as body and returning a string-to-string map.
 */
package app.api.users;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserNameService {

    @POST("controller/rosom/users/map/useridtoname.json")
    Call<Map<String, String>> fetchUserNames(@Body List<Integer> ids);
}
