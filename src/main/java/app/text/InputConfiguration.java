package app.text;

import org.json.JSONException;
import org.json.JSONObject;

/** How a text field wants its input: the keyboard type and, when it takes part, its autofill id. */
public class InputConfiguration {
    public static class InputType {
        public final TextKind kind;

        InputType(TextKind kind) {
            this.kind = kind;
        }
    }

    public static class Autofill {
        public final String id;

        Autofill(String id) {
            this.id = id;
        }
    }

    public final InputType inputType;
    public final Autofill autofill;

    public InputConfiguration(InputType inputType, Autofill autofill) {
        this.inputType = inputType;
        this.autofill = autofill;
    }

    /** An unknown input type name throws NoSuchFieldException. */
    public static InputConfiguration fromJson(JSONObject json) throws JSONException, NoSuchFieldException {
        // inputType.name is required; a missing key throws JSONException, an unknown name
        // NoSuchFieldException.
        TextKind kind = TextKind.fromName(json.getJSONObject("inputType").getString("name"));
        // Autofill is optional; an absent object leaves autofill null.
        JSONObject autofill = json.optJSONObject("autofill");
        // Once autofill is present, its uniqueIdentifier is required.
        return new InputConfiguration(new InputType(kind),
                autofill == null ? null : new Autofill(autofill.getString("uniqueIdentifier")));
    }
}
