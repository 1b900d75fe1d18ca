// Stand-in helper: reads the payload of a Google ID token (a JWT) for the Google sign-in and
// Firebase Auth stand-ins. The signature is not checked.
package stubsupport;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class IdTokens {
    private IdTokens() {
    }

    /** The token's payload, or null when the token is null or not a readable JWT with a sub. */
    public static JSONObject payload(String idToken) {
        if (idToken == null) {
            return null;
        }
        String[] parts = idToken.split("\\.");
        if (parts.length < 2 || parts[1].isEmpty()) {
            return null;
        }
        try {
            byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject payload = new JSONObject(new String(json, StandardCharsets.UTF_8));
            return payload.optString("sub").isEmpty() ? null : payload;
        } catch (Exception e) {
            return null;
        }
    }

    /** A string claim, or null when it is missing. */
    public static String claim(JSONObject payload, String name) {
        return payload.isNull(name) ? null : payload.optString(name);
    }
}
