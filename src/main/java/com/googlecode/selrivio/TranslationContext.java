package com.googlecode.selrivio;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedList;

public class TranslationContext
{
  /**
   * Kept in registration order, and getTypeTranslator returns the first match, so an earlier
   * translator wins when several support the same type.
   */
  private Collection<TypeTranslator<?,?>> typeTranslators = new LinkedList<TypeTranslator<?,?>>();

  /**
   * On by default, so null goes back as null without any translator being consulted.
   */
  private boolean fastNullConversions = true;

  public <Translated, LocalValue> Translated translateFromLocal(LocalValue localValue)
  {
    return this.translateFromLocal(localValue, new TranslationHints());
  }

  @SuppressWarnings("unchecked")
  public <Translated, LocalValue> Translated translateFromLocal(LocalValue localValue, TranslationHints hints)
  {
    if (localValue == null && fastNullConversions)
      return null;
    // Looked up by the value's runtime class, not by any declared type; null is looked up as a null
    // type, so a translator that supports null receives it.
    Class<?> localClass = localValue == null ? null : localValue.getClass();
    TypeTranslator<Translated, LocalValue> tt = (TypeTranslator<Translated,LocalValue>) this.getTypeTranslator(localClass);
    if (tt == null)
      throw new TranslationException("Unable to translate " + (localClass == null ? null : localClass.getName()));
    return tt.translateFromLocal(localValue, this, hints);
  }

  public <Translated,LocalValue>
    LocalValue translateToLocal(Translated translatedValue, Type localType)
  {
    return this.translateToLocal(translatedValue, localType, new TranslationHints());
  }

  @SuppressWarnings("unchecked")
  public <Translated,LocalValue>
    LocalValue translateToLocal(Translated translatedValue, Type localType, TranslationHints hints)
  {
    if (translatedValue == null && fastNullConversions)
      return null;
    // Looked up by the requested local type; the class of translatedValue plays no part in the
    // choice.
    TypeTranslator<Translated, LocalValue> tt =
      (TypeTranslator<Translated, LocalValue>) this.getTypeTranslator(localType);
    if (tt == null)
      throw new TranslationException("Unable to translate " + localType);
    return tt.translateToLocal(translatedValue, this, localType, hints);
  }

  public void registerTranslator(TypeTranslator<?,?> translator)
  {
    // The equals check skips a translator already present, so re-registering it keeps its original
    // position in the lookup order.
    if (!typeTranslators.contains(translator))
    {
      typeTranslators.add(translator);
    }
  }

  public TypeTranslator<?,?> getTypeTranslator(Type localType)
  {
    // A linear scan in registration order; null means no translator supports the type, which both
    // translate methods turn into a TranslationException.
    for (TypeTranslator<?,?> tt : typeTranslators)
    {
      if (tt.supportsLocal(localType))
      {
        return tt;
      }
    }
    return null;
  }

  public void unregisterTranslator(TypeTranslator<?,?> translator)
  {
    typeTranslators.remove(translator);
  }

  public void unregisterAllTranslators()
  {
    typeTranslators.clear();
  }

  /**
   * If set, conversions whose {@code localValue} is {@code null} will
   * immediately return {@code null}. Otherwise, the value must be passed to a
   * type translator to determine if any custom actions must be taken. 
   * 
   * @param fastNullConversions {@code true} to set this option,
   * {@code false} to unset it.  By default, this is {@code true}.
   */
  public void setFastNullConversions(boolean fastNullConversions)
  {
    this.fastNullConversions = fastNullConversions;
  }
}
