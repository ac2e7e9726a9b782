/*
 * Holds the envelope that every RestRepository call returns. Gson fills it from the answer and
 * keeps data as an unparsed JsonElement.
 */
package mvp.usecase.net;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every server answer: code 0 is success, any other code an error whose text is
 * msg; data is the payload, still as JSON (the subscriber converts it to its own type).
 */
public class BaseNetEntity3 {
    /**
     * A missing code key reads as 0, which is the same value as success.
     */
    @SerializedName("code")
    int code;
    @SerializedName("msg")
    String msg;
    @SerializedName("data")
    JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
