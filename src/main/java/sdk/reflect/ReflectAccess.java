/*
 * Subclasses ReflectBase so that a reflected member is made accessible by calling
 * setAccessible(true) on it.
 */
package sdk.reflect;

import java.lang.reflect.AccessibleObject;

public final class ReflectAccess extends ReflectBase {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
