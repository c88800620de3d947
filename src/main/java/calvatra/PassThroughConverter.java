/*
 * Converter that converts nothing: identity and convert both return the input object and ignore
 * any target Type, while the simple-type check defers to SignatureUtils.isSimpleType.
 */
package calvatra;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.lang.reflect.Type;

public class PassThroughConverter implements ObjectConverter, TypedConverter {
    @Override
    public Object identity(Object value) {
        return value;
    }

    @Override
    public Object convert(Object value, Type type) {
        return value;
    }

    @Override
    public boolean isSimpleType(Class<?> clazz) {
        MethodTracer.i(118190);
        boolean flag = SignatureUtils.isSimpleType(clazz);
        MethodTracer.o(118190);
        return flag;
    }
}
