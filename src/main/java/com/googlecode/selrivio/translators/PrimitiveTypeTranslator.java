/*
 * Passes boxed primitives and strings through unchanged toward the translated side. On the way
 * back, it coerces the value to the requested wrapper class.
 */
package com.googlecode.selrivio.translators;

import com.googlecode.selrivio.AbstractTypeTranslator;
import com.googlecode.selrivio.ReflectionUtil;
import com.googlecode.selrivio.TranslationContext;
import com.googlecode.selrivio.TranslationHints;

import java.lang.reflect.Type;

public class PrimitiveTypeTranslator extends AbstractTypeTranslator<Object, Object>
{
  {
    // Support is an exact Type match against this set, so primitive classes such as int.class are
    // not matched.
    super.addSupportedLocalClass(Byte.class);
    super.addSupportedLocalClass(Short.class);
    super.addSupportedLocalClass(Integer.class);
    super.addSupportedLocalClass(Long.class);
    super.addSupportedLocalClass(Float.class);
    super.addSupportedLocalClass(Double.class);
    super.addSupportedLocalClass(Boolean.class);
    super.addSupportedLocalClass(Character.class);
    super.addSupportedLocalClass(String.class);
  }

  public Object translateFromLocal(Object value, TranslationContext translationContext, TranslationHints hints)
  {
    return value;
  }

  public Object translateToLocal(Object object, TranslationContext translationContext, Type desiredType, TranslationHints hints)
  {
    Class<?> desiredClass = ReflectionUtil.clazz(desiredType);

    if (Number.class.isAssignableFrom(desiredClass))
    {
      // Throws ClassCastException if the input is not a Number; otherwise it narrows or widens,
      // e.g. an Integer 300 requested as Byte becomes 44 (300 - 256).
      Number number = Number.class.cast(object);

      if (desiredClass.equals(Byte.class))
        return number.byteValue();
      if (desiredClass.equals(Short.class))
        return number.shortValue();
      if (desiredClass.equals(Integer.class))
        return number.intValue();
      if (desiredClass.equals(Long.class))
        return number.longValue();
      if (desiredClass.equals(Float.class))
        return number.floatValue();
      if (desiredClass.equals(Double.class))
        return number.doubleValue();
    } else if (Boolean.class.isAssignableFrom(desiredClass))
    {
      // Parsed from the value's text, so only a case-insensitive "true" yields true; "yes" or 1
      // yields false.
      return new Boolean(object.toString());
    }

    // Character and String requests fall through to here and return the input as is.
    return object;
  }
}
