package com.googlecode.selrivio;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * A convenience base class of the {@link TypeTranslator} interface that
 * handles the bookkeeping associated with keeping track of supported
 * translations.
 * 
 * Any class that extends this one must simply provide implementations of the
 * {@link #translateFromLocal} and {@link #translateToLocal} methods, and invoke
 * {@link #addSupportedLocalClass} for each local class that
 * the object being translated/to from may be. For example, if class {@code
 * Bar} has value {@code Foo} and the underlying implementation uses GSON to
 * handle serialization/marshaling, then an approprate subclass would be
 * {@code new FooExampleTranslator() { {addSupportedLocalClass(Foo.class); }
 * public TranslatedValue translateFromLocal(LocalValue, TranslationContext, TranslationHints) { ... }
 * public LocalValue translateToLocal(TranslatedValue, TranslationContext, Type, TranslationHints) { ... }
 * }}.
 *
 */
public abstract class AbstractTypeTranslator<Translated, LocalValue>
  implements TypeTranslator<Translated, LocalValue>
{
  /**
   * The classes supported by this translator
   */
  private Set<Type> supportedLocalClasses = new HashSet<Type>();

  /**
   * Adds a supported local class for this translator
   *
   * @param supportedLocal The supported class
   */
  protected void addSupportedLocalClass (Type supportedLocal)
  {
    // A set, so adding the same type twice has no effect; membership follows the type's equals and
    // hashCode.
    this.supportedLocalClasses.add(supportedLocal);
  }

  /**
   * Implementation of {@link
   * TypeTranslator#supportsLocal(java.lang.reflect.Type)}; simply checks to see
   * if {@code localType} is in the set of supported classes.
   *
   * @param localType The type to check
   */
  public boolean supportsLocal(Type localType)
  {
    // An exact lookup: a subclass of a registered class is not matched unless it is added itself.
    return supportedLocalClasses.contains(localType);
  }
}
