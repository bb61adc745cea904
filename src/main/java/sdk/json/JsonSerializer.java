package sdk.json;

import com.google.gson.Gson;

/**
 * Writes an object as JSON, its field names as the keys.
 */
public class JsonSerializer {
    public String serialize(Object object) {
        // Gson leaves null fields out by default, while an int 0 is still written.
        return new Gson().toJson(object);
    }
}
