/*
 * Checks that translation-context.xml on the classpath yields two contexts. "configured" holds the
 * "tagged" translator and a primitive translator, and it hands null to its translators. "defaults"
 * keeps fast null conversions on, so null comes back untouched.
 */
package com.googlecode.selrivio.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.googlecode.selrivio.TranslationContext;
import com.googlecode.selrivio.TypeTranslator;

import org.junit.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.ClassPathResource;

public class TranslationContextFactoryBeanTest
{
  @Test
  public void beanFactoryBuildsTheConfiguredContext()
  {
    DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
    new XmlBeanDefinitionReader(factory).loadBeanDefinitions(new ClassPathResource("translation-context.xml"));

    TranslationContext configured = factory.getBean("configured", TranslationContext.class);
    assertEquals("t:x", configured.translateFromLocal("x"));
    assertEquals(Byte.valueOf((byte) 44), configured.translateToLocal(300.7, Byte.class));
    assertEquals("t:null", configured.translateToLocal(null, String.class));
    // The context holds the same bean the factory returns by name, so unregistering it removes the
    // tag.
    configured.unregisterTranslator(factory.getBean("tagged", TypeTranslator.class));
    // With the tagged bean removed, the String falls to the remaining translator, which returns it
    // unchanged.
    assertEquals("x", configured.translateFromLocal("x"));

    TranslationContext defaults = factory.getBean("defaults", TranslationContext.class);
    assertNull(defaults.translateToLocal(null, String.class));
  }
}
