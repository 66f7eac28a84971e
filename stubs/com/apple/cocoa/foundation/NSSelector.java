// Stand-in for the desktop toolkit's class NSSelector: a method named by its name and number of
// arguments, found in the target's public methods when invoked.
package com.apple.cocoa.foundation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NSSelector {
    private final String name;
    private final int numberOfArguments;

    public NSSelector(String name, Class[] parameterTypes) {
        this.name = name;
        numberOfArguments = parameterTypes.length;
    }

    public boolean implementedByObject(Object target) {
        return method(target) != null;
    }

    public Object invoke(Object target, Object... arguments) {
        Method method = method(target);
        if (method == null) {
            throw new IllegalArgumentException(target + " does not implement " + name);
        }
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
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == numberOfArguments) {
                return method;
            }
        }
        return null;
    }
}
