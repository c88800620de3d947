/*
 * Holds the call target, the service interface class and the result converter it is constructed
 * with, all in public mutable fields.
 */
package calvatra;

import java.lang.reflect.InvocationHandler;

public class ServiceInvocationHandler implements InvocationHandler {
    public ServiceTarget target;
    public Class<?> serviceClass;
    public ResultConverter converter;

    public ServiceInvocationHandler(ServiceTarget target, Class<?> serviceClass, ResultConverter converter) {
        this.target = target;
        this.serviceClass = serviceClass;
        this.converter = converter;
    }
}
