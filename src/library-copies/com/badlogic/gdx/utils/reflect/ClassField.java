/*
 * Wraps a java.lang.reflect.Field and forwards queries about its name, type, modifiers and
 * annotations. It also resolves a generic type argument to a Class and sets values, reporting
 * reflection failures as ReflectionException.
 */
package com.badlogic.gdx.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ClassField {
	private final Field field;

	ClassField(Field field1) {
		field = field1;
	}

	/**
	 * For a field declared as Map<String, List<Integer>>, index 0 gives String and index 1 gives
	 * the raw List. A non-generic field, an index past the last argument, or a type variable or
	 * wildcard argument gives null, while a negative index passes the bounds check and fails on
	 * the array access.
	 */
	public Class getTypeArgument(int i) {
		Type type = field.getGenericType();
		if (type instanceof ParameterizedType) {
			Type atype[] = ((ParameterizedType) type).getActualTypeArguments();
			if (atype.length - 1 >= i) {
				type = atype[i];
				if (type instanceof Class)
					return (Class) type;
				if (type instanceof ParameterizedType)
					return (Class) ((ParameterizedType) type).getRawType();
				if (type instanceof GenericArrayType) {
					type = ((GenericArrayType) type).getGenericComponentType();
					// A generic array argument whose component is a plain class yields the array
					// class, taken from a zero-length instance.
					if (type instanceof Class) {
						return ArrayReflection.newInstance((Class) type, 0).getClass();
					}
				}
			}
		}
		return null;
	}

	public String getName() {
		return field.getName();
	}

	public void set(Object obj, Object obj1) {
		try {
			try {
				field.set(obj, obj1);
				return;
			} catch (IllegalArgumentException illegalargumentexception) {
				throw new ReflectionException((new StringBuilder()).append("Argument not valid for field: ").append(getName()).toString(), illegalargumentexception);
			} catch (IllegalAccessException illegalaccessexception) {
				throw new ReflectionException((new StringBuilder()).append("Illegal access to field: ").append(getName()).toString(), illegalaccessexception);
			}
		} catch (Throwable thrown) {
			// Every exception, the ReflectionException built above included, is rethrown as it is
			// through rethrowUnchecked, so callers receive it without set declaring it.
			throw rethrowUnchecked(thrown);
		}
	}

	public void setAccessible(boolean flag) {
		field.setAccessible(flag);
	}

	public boolean hasAnnotation(Class class1) {
		return field.isAnnotationPresent(class1);
	}

	public Class getType() {
		return field.getType();
	}

	public boolean isAccessible() {
		return field.isAccessible();
	}

	public boolean isStatic() {
		return Modifier.isStatic(field.getModifiers());
	}

	public boolean isTransient() {
		return Modifier.isTransient(field.getModifiers());
	}

	public boolean isSynthetic() {
		return field.isSynthetic();
	}

	// Rethrows the given throwable without requiring it to be declared.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
