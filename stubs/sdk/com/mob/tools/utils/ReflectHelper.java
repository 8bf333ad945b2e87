/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: calls a method by its name. A class or
 * method that does not exist throws, for the caller's own try/catch.
 */
package com.mob.tools.utils;

import java.lang.reflect.Method;

public class ReflectHelper {

    /** The class of that name. */
    public static Class<?> importClass(String className) throws Throwable {
        return Class.forName(className);
    }

    /** Calls a static method of the class (a Class or a class name) with these arguments. */
    @SuppressWarnings("unchecked")
    public static <T> T invokeStaticMethod(Object classOrName, String methodName, Object... args) throws Throwable {
        Class<?> clz = classOrName instanceof Class ? (Class<?>) classOrName : Class.forName(String.valueOf(classOrName));
        return (T) find(clz, methodName, args).invoke(null, args);
    }

    /** Calls a public method of the object with these arguments. */
    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(Object target, String methodName, Object... args) throws Throwable {
        return (T) find(target.getClass(), methodName, args).invoke(target, args);
    }

    /** Calls a public method of the object that takes exactly these parameter types. */
    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(Object target, String methodName, Object[] args, Class<?>[] types)
            throws Throwable {
        return (T) target.getClass().getMethod(methodName, types).invoke(target, args);
    }

    private static Method find(Class<?> clz, String name, Object[] args) throws NoSuchMethodException {
        for (Method m : clz.getMethods()) {
            if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                return m;
            }
        }
        throw new NoSuchMethodException(clz.getName() + "." + name);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
