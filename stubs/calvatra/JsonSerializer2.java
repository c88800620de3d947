// Stand-in for the face/OCR verification SDK's JSON serializer (its class is not in the tree; the SDK
// reads and writes JSON with fastjson, as the tree's OCR callback does): the object as JSON text.
package calvatra;

import com.alibaba.fastjson.JSON;

public final class JsonSerializer2 {
    private JsonSerializer2() {
    }

    public static String serialize(Object object) {
        return JSON.toJSONString(object);
    }
}
