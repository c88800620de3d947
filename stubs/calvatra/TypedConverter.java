// Stand-in for the face/OCR verification SDK's typed converter contract (its class is not in the
// tree): the members the tree's PassThroughConverter implements.
package calvatra;

import java.lang.reflect.Type;

public interface TypedConverter {
    Object convert(Object value, Type type);

    boolean isSimpleType(Class<?> clazz);
}
