/*
 * Spring factory bean that builds a TranslationContext from two configured properties: the
 * fast-null flag and a list of translators. createInstance copies the flag onto a new context,
 * then registers each translator in list order; both setters must be called before the instance is
 * created.
 */
package com.googlecode.selrivio.spring;

import com.googlecode.selrivio.TranslationContext;
import com.googlecode.selrivio.TypeTranslator;

import java.util.List;

import org.springframework.beans.factory.config.AbstractFactoryBean;

public class TranslationContextFactoryBean extends AbstractFactoryBean<TranslationContext>
{
  private boolean fastNullConversions = true;

  private List<TypeTranslator<?,?>> typeTranslators;

  @Override
  public Class<TranslationContext> getObjectType()
  {
    return TranslationContext.class;
  }

  /**
   * See {@link TranslationContext#setFastNullConversions(boolean)}
   * @param fastNullConversions {@code true} or {@code false}
   */
  public void setFastNullConversions(boolean fastNullConversions)
  {
    this.fastNullConversions = fastNullConversions;
  }

  @Override
  protected TranslationContext createInstance() throws Exception
  {
    // Construct the translation context, add all the type translators
    TranslationContext context = new TranslationContext();
    context.setFastNullConversions(fastNullConversions);
    // The list must have been set through setTypeTranslators before this loop runs. List order
    // matters: lookup returns the first translator that supports a type, and a repeated entry is
    // skipped by registerTranslator.
    for (TypeTranslator<?,?> translator : typeTranslators)
    {
      context.registerTranslator(translator);
    }

    return context;
  }

  public void setTypeTranslators(List<TypeTranslator<?, ?>> typeTranslators)
  {
    this.typeTranslators = typeTranslators;
  }
}
