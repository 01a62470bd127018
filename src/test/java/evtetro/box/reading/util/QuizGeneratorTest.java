package evtetro.box.reading.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** QuizGenerator.toChinese: chapter numbers as Chinese numerals. */
public class QuizGeneratorTest {

    /** Zeros inside and between the four-digit groups become one 零. */
    @Test
    public void toChinese() {
        assertEquals("一", QuizGenerator.toChinese(1));
        assertEquals("一百零五", QuizGenerator.toChinese(105));
        assertEquals("一百一十", QuizGenerator.toChinese(110));
        assertEquals("一千零一十", QuizGenerator.toChinese(1010));
        assertEquals("一万零八十七", QuizGenerator.toChinese(10087));
    }
}
