// Stand-in for the channel framework's JSON helper.
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {
    /** The login answer that the framework hands the game. */
    public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channelId, boolean isGuest, String others) {
        try {
            return new JSONObject().put("uid", uid).put("name", name).put("token", sessionID)
                    .put("channel", channelId).put("guest", isGuest).put("others", others);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
