package com.googlecode.selrivio;

/**
 * Thrown by a {@link TranslationContext} when no registered translator
 * supports the class or type of a translation.
 */
public class TranslationException extends RuntimeException
{
  public TranslationException(String message)
  {
    super(message);
  }
}
