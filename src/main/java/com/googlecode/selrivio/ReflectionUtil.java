package com.googlecode.selrivio;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Helpers for working with {@link java.lang.reflect.Type}s.
 */
public class ReflectionUtil
{
  /**
   * Returns the class of {@code type}: a class as it is, the raw class of a
   * parameterized type, the array class of a generic array, and the class of
   * the first upper bound of a type variable or wildcard.
   *
   * @param type The type to resolve
   */
  public static Class<?> clazz(Type type)
  {
    if (type instanceof Class)
      return (Class<?>) type;
    if (type instanceof ParameterizedType)
      return clazz(((ParameterizedType) type).getRawType());
    if (type instanceof GenericArrayType)
      return Array.newInstance(clazz(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
    if (type instanceof TypeVariable)
      return clazz(((TypeVariable<?>) type).getBounds()[0]);
    if (type instanceof WildcardType)
      return clazz(((WildcardType) type).getUpperBounds()[0]);
    throw new IllegalArgumentException("Unsupported type " + type);
  }
}
