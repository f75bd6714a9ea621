// Stand-in for the Atlas remote framework's reflection helper.
package android.taobao.atlas.remote;

import java.lang.reflect.Field;

public class Util {
    /** The named field of the object's class or a superclass, made accessible. */
    public static Field findFieldFromInterface(Object object, String name) throws NoSuchFieldException {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
