/*
 * Base for types that make a reflected member accessible.
 */
package sdk.reflect;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectBase {
    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
