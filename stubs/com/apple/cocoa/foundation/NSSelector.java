// Stand-in for the desktop toolkit's class NSSelector: a method named by its name and parameter
// types, found in the target's public methods when invoked.
package com.apple.cocoa.foundation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NSSelector {
    private final String name;
    private final Class[] parameterTypes;

    public NSSelector(String name, Class[] parameterTypes) {
        this.name = name;
        this.parameterTypes = parameterTypes;
    }

    public boolean implementedByObject(Object target) {
        return method(target) != null;
    }

    public Object invoke(Object target, Object... arguments) {
        Method method = method(target);
        if (method == null) {
            throw new IllegalArgumentException(target + " does not implement " + name);
        }
        // A thrown method's exception is rethrown unwrapped or inside IllegalStateException in
        // this stub, while the toolkit's invoke declares and throws InvocationTargetException and
        // NoSuchMethodException.
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException)e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error)e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Method method(Object target) {
        try {
            return target.getClass().getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
