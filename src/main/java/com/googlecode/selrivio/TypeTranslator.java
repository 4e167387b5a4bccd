package com.googlecode.selrivio;

import java.lang.reflect.Type;

/**
 * Defines an interface to two methods that can convert back and forth between
 * a local and remote representation of a type
 *
 */
public interface TypeTranslator<Translated, LocalValue>
{
  /**
   * The context is passed in so that a translator can hand nested values back to it for
   * translation.
   */
  public Translated translateFromLocal(LocalValue localValue, TranslationContext translationContext, TranslationHints hints);

  /**
   * requestedType is the type the context matched this translator on; an implementation may use it
   * to choose the exact result class, for example which numeric wrapper to build.
   */
  public LocalValue translateToLocal(Translated translatedValue, TranslationContext translationContext, Type requestedType, TranslationHints hints);

  /**
   * Returns true iff {@link #translateToLocal} can translate the input to an
   * instance of {@code localType}. Note that this should also return {@code
   * true} if, for instance, {@code localType = String.class}, but {@code
   * localValue.class = MyString.class extends String}. 
   * 
   * For example, if the remote representation of {@code Foo} is {@code Bar},
   * a String that represents an instance of {@code Bar}, then any class looking
   * to implement the {@code TypeTranslator} interface you must implement
   * {@code supportsLocal} as follows:
   * <pre>
   * {@code public class ExampleBarTranslator implements TypeTranslator<String, Bar>}
   * {
   * public String translateFromLocal(Bar directValue...) { return GSON.toJSON(directValue)}
   * public Bar translateToLocal(String translatedValue...) { return GSON.fromJSON(translatedValue)}
   * {@code public boolean supportsLocal(Type localType) }
   * {
   *   {@code return Bar.class.equals(localType)}
   *   // Note that this will not work if your Bar class is itself a generic
   *   // (e.g. Bar<T extends Comparable>), or for many other trivial cases.
   * }
   * }
   * </pre>
   *
   * @param localType The type to test support for
   */
  public boolean supportsLocal(Type localType);
}
