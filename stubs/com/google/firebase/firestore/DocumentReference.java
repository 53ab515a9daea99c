// Stand-in for Firestore's DocumentReference: reads the document from a JSON file of collections,
// then documents, then their fields: stubs/firestore.json, or the file that the system property
// firestore.file names. Whole numbers come back as Long, as Firestore returns them.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    public static final String FILE_PROPERTY = "firestore.file";

    private final String collection;
    private final String document;

    DocumentReference(String collection, String document) {
        this.collection = collection;
        this.document = document;
    }

    public Task<DocumentSnapshot> get() {
        // Reads the file synchronously on the caller's thread, unlike Firestore, which loads from
        // its server or cache.
        try (Reader reader = new FileReader(System.getProperty(FILE_PROPERTY, "stubs/firestore.json"))) {
            JsonObject documents = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject(collection);
            JsonObject fields = documents == null ? null : documents.getAsJsonObject(document);
            return Tasks.forResult(new DocumentSnapshot(fields == null ? null : toMap(fields)));
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static Map<String, Object> toMap(JsonObject fields) {
        Map<String, Object> data = new HashMap<>();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            JsonElement value = field.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                BigDecimal number = value.getAsBigDecimal();
                // Here 2.0 becomes Long 2; Firestore returns a stored double as Double.
                data.put(field.getKey(), number.stripTrailingZeros().scale() <= 0
                        ? (Object) number.longValue() : (Object) number.doubleValue());
            } else {
                data.put(field.getKey(), new Gson().fromJson(value, Object.class));
            }
        }
        return data;
    }
}
