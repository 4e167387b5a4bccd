/*
 * Exercises TranslationContext lookup and translation with small translators. TaggedTranslator
 * shows which translator answered a String. ListTranslator shows a caller's translator calling
 * back into the context with hints. PrimitiveTypeTranslator covers number, boolean, text and
 * character conversions. JUnit builds a new test instance for each method, so each test starts
 * with an empty context and no registrations carry over.
 */
package com.googlecode.selrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.googlecode.selrivio.translators.PrimitiveTypeTranslator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.StringJoiner;

import org.junit.Test;

public class TranslationContextTest
{
  /**
   * Supports String and puts its tag before the value, so a test sees which translator ran.
   */
  public static class TaggedTranslator extends AbstractTypeTranslator<Object, Object>
  {
    /**
     * Prefix added to every value in both directions; a null value concatenates to "null".
     */
    private final String tag;

    public TaggedTranslator(String tag)
    {
      this.tag = tag;
      addSupportedLocalClass(String.class);
    }

    public Object translateFromLocal(Object value, TranslationContext context, TranslationHints hints)
    {
      return tag + value;
    }

    public Object translateToLocal(Object value, TranslationContext context, Type type, TranslationHints hints)
    {
      return tag + value;
    }
  }

  /**
   * A caller's own translator: an ArrayList out as text, its elements handed back to the context.
   */
  static class ListTranslator extends AbstractTypeTranslator<String, List<Object>>
  {
    {
      // Only ArrayList is registered, which is why a LinkedList finds no translator in the last
      // test.
      addSupportedLocalClass(ArrayList.class);
    }

    public String translateFromLocal(List<Object> list, TranslationContext context, TranslationHints hints)
    {
      // The separator comes from the caller's hints rather than from the translator.
      StringJoiner joiner = new StringJoiner((String) hints.getOther("separator"));
      for (Object element : list)
        joiner.add(String.valueOf((Object) context.translateFromLocal(element, hints)));
      return joiner.toString();
    }

    public List<Object> translateToLocal(String text, TranslationContext context, Type type, TranslationHints hints)
    {
      List<Object> list = new ArrayList<Object>();
      for (String part : text.split((String) hints.getOther("separator")))
        list.add(context.translateToLocal(Double.valueOf(part), hints.getTypeParameters()[0], hints));
      return list;
    }
  }

  private final TranslationContext context = new TranslationContext();

  @Test
  public void translateFromLocalChoosesByRuntimeClass()
  {
    context.registerTranslator(new TaggedTranslator("t:"));
    Object text = "x";
    // Declared as Object, so the lookup has to go by the value's runtime class, not its static
    // type.
    assertEquals("t:x", context.translateFromLocal(text));
    assertEquals("t:y", context.translateFromLocal("y", new TranslationHints()));
    assertNull(context.translateFromLocal(null));
    // Integer has no registered translator, and the message names its class.
    TranslationException e = assertThrows(TranslationException.class, () -> context.translateFromLocal(1));
    assertEquals("Unable to translate java.lang.Integer", e.getMessage());
  }

  @Test
  public void translateToLocalBuildsTheRequestedType()
  {
    context.registerTranslator(new PrimitiveTypeTranslator());
    // 300.7 narrows to 300, and 300 - 256 = 44 as a byte.
    assertEquals(Byte.valueOf((byte) 44), context.translateToLocal(300.7, Byte.class));
    // 70000 - 65536 = 4464 as a short.
    assertEquals(Short.valueOf((short) 4464), context.translateToLocal(70000.0, Short.class, new TranslationHints()));
    assertEquals(Integer.valueOf(300), context.translateToLocal(300.7, Integer.class));
    assertEquals(Long.valueOf(300), context.translateToLocal(300.7, Long.class));
    assertEquals(Float.valueOf(300.7f), context.translateToLocal(300.7, Float.class));
    assertEquals(Double.valueOf(3), context.translateToLocal(3, Double.class));
    assertEquals(true, context.translateToLocal("TRUE", Boolean.class));
    // Only text equal to true, ignoring case, is expected to give true, so "yes" gives false.
    assertEquals(false, context.translateToLocal("yes", Boolean.class));
    assertEquals("text", context.translateToLocal("text", String.class));
    assertEquals(Character.valueOf('c'), context.translateToLocal('c', Character.class));
    // The primitive int class is expected to find no translator.
    assertThrows(TranslationException.class, () -> context.translateToLocal(1, int.class));
  }

  @Test
  public void registrationOrderIsLookupOrder()
  {
    TaggedTranslator first = new TaggedTranslator("1:");
    TaggedTranslator second = new TaggedTranslator("2:");
    context.registerTranslator(first);
    context.registerTranslator(second);
    // Registering first again must not leave a copy behind second: the single unregister below is
    // expected to remove it entirely.
    context.registerTranslator(first);
    assertSame(first, context.getTypeTranslator(String.class));
    context.unregisterTranslator(first);
    // With first gone, lookup falls to second, and its tag shows that it ran.
    assertEquals("2:x", context.translateToLocal("x", String.class));
    context.unregisterTranslator(second);
    assertNull(context.getTypeTranslator(String.class));

    context.registerTranslator(first);
    context.unregisterAllTranslators();
    assertThrows(TranslationException.class, () -> context.translateFromLocal("x"));
  }

  @Test
  public void nullIsHandedToTheTranslatorWithoutFastNullConversions()
  {
    context.registerTranslator(new TaggedTranslator("t:"));
    // With fast null conversions on by default, null comes back as null without reaching the
    // translator.
    assertNull(context.translateToLocal(null, String.class));
    context.setFastNullConversions(false);
    assertEquals("t:null", context.translateToLocal(null, String.class));
    // A null local value has no class, so no translator matches until one lists null among its
    // supported classes.
    assertThrows(TranslationException.class, () -> context.translateFromLocal(null));
    context.registerTranslator(new TaggedTranslator("n:") { { addSupportedLocalClass(null); } });
    assertEquals("n:null", context.translateFromLocal(null));
  }

  @Test
  public void ownTranslatorGetsTheContextAndHints()
  {
    context.registerTranslator(new PrimitiveTypeTranslator());
    context.registerTranslator(new ListTranslator());
    TranslationHints hints = new TranslationHints();
    hints.setOther("separator", ";");
    hints.setTypeParameters(new Type[] { Short.class });
    List<Object> list = new ArrayList<Object>(List.of(1.5, 70000.0));
    String text = context.translateFromLocal(list, hints);
    assertEquals("1.5;70000.0", text);
    // Going back splits on ";" and narrows each part to Short: 1.5 becomes 1 and 70000.0 becomes
    // 4464.
    assertEquals(List.of((short) 1, (short) 4464), context.translateToLocal(text, ArrayList.class, hints));
    // The same elements in a LinkedList fail, so lookup matches the exact class, not the List
    // interface.
    assertThrows(TranslationException.class, () -> context.translateFromLocal(new LinkedList<Object>(list)));
  }
}
