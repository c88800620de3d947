// Stand-in for the face/OCR verification SDK's converter contract (its class is not in the tree): the
// member the tree's PassThroughConverter implements.
package calvatra;

public interface ObjectConverter {
    Object identity(Object value);
}
