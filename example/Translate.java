/*
 * Round-trips command-line values through a TranslationContext that Spring builds from an XML
 * file: each value after the first is sent out with translateFromLocal, brought back with
 * translateToLocal as the java.lang class named by the first argument, and printed with the
 * result's runtime class.
 */
import com.googlecode.selrivio.TranslationContext;
import com.googlecode.selrivio.TranslationException;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.FileSystemResource;

/**
 * Example: sends each value out of and back to the java.lang type named first on the command line,
 * through the TranslationContext that Spring builds from example/translation-context.xml.
 */
public class Translate
{
  public static void main(String[] args) throws Exception
  {
    DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
    new XmlBeanDefinitionReader(factory).loadBeanDefinitions(new FileSystemResource("example/translation-context.xml"));
    TranslationContext context = factory.getBean(TranslationContext.class);
    // With no arguments args[0] throws, and an unknown class name makes Class.forName throw out of
    // main.
    Class<?> type = Class.forName("java.lang." + args[0]);
    // The try wraps the whole loop, so the first value that fails stops the run with exit status
    // 1, after the earlier lines were printed.
    try
    {
      for (int i = 1; i < args.length; i++)
      {
        Object value;
        try
        {
          // Numeric text becomes a Double, so "300.7" reaches the context as a number; anything
          // else stays a String.
          value = Double.valueOf(args[i]);
        }
        catch (NumberFormatException e)
        {
          value = args[i];
        }
        Object translated = context.translateFromLocal(value);
        Object result = context.translateToLocal(translated, type);
        System.out.println(args[i] + " -> " + result + " (" + result.getClass().getName() + ")");
      }
    }
    catch (TranslationException e)
    {
      System.err.println(e.getMessage());
      System.exit(1);
    }
  }
}
