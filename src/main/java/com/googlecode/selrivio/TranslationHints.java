package com.googlecode.selrivio;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is intended to encapsulate any non-default knowledge about a
 * translation operation that could not be passed to the translator as a simple
 * {@link java.lang.reflect.Type} or {@link java.lang.Class} object. For
 * example, if a translation hint can be provided in the form of a {@link
 * java.lang.reflect.ParameterizedType}, use {@link #setTypeParameters} as such:
 * <pre>
 * {@code TranslatedType foo;}
 * ...
 * {@code Type [] typeParams = { String.class, Integer.class };}
 * {@code TranslationHints tHints = new TranslationHints();}
 * {@code tHints.setTypeParameters(typeParams);}
 * {@code TranslationContext tContext = ...}
 * {@code Type tt = new ParameterizedType(TranslatedType.class, typeParams );}
 * {@code tLocalObject = tContext.translateToLocal(foo, tt, tHints);}
 * </pre>
 * 
 */
public class TranslationHints
{
  /**
   * Null until set. The array is stored and returned as given, so a caller who changes it later
   * changes these hints too.
   */
  private Type [] typeParameters;

  /**
   * This is intentionally private; it's hidden from the user to
   * encourage the addition of new type hints as they're needed, and encourages
   * novel TranslationHints to be added to future jot packages. This may be
   * open for future use.
   */
  private Map<String, Object> other = new HashMap<String, Object>();


  public Type[] getTypeParameters()
  {
    return typeParameters;
  }

  public void setTypeParameters(Type[] typeParameters)
  {
    this.typeParameters = typeParameters;
  }

  /**
   * A second call with the same key replaces the earlier value.
   */
  public void setOther(String key, Object value)
  {
    this.other.put(key, value);
  }

  /**
   * Returns null both for a key never set and for one set to null.
   */
  public Object getOther(String key)
  {
    return this.other.get(key);
  }
}
