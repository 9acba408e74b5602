package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.HashMap;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class HtmlParser {

    private HtmlParser() {
    }

    /**
     * No forbidden tags, tag handler, patterns or span handler.
     */
    public static Spanned fromHtml(String source) {
        return fromHtml(source, null, null);
    }

    public static Spanned fromHtml(String source, String[] forbidTags, TagHandler tagHandler) {
        return fromHtml(source, forbidTags, tagHandler, null, null);
    }

    public static Spanned fromHtml(String source, String[] forbidTags, TagHandler tagHandler, String[] patternStrings, SpanHandler spanHandler) {
        Parser reader = new Parser();
        try {
            // The TagSoup schema property is set on every new reader. If it is refused, the
            // checked SAX exception is rethrown unchecked.
            reader.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", HtmlConfig.config);
        } catch (SAXNotRecognizedException e) {
            throw new RuntimeException(e);
        } catch (SAXNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return new HtmlSpannedParser(source, forbidTags, tagHandler, reader, patternStrings, spanHandler).toSpanned();
    }

    public static HashMap replaceSpan(SpannableStringBuilder spannableStringBuilder, Class aClass, Object obj) {
        int i = spannableStringBuilder.length();
        AttributeMapHolder attributeMapHolder = (AttributeMapHolder)
                HtmlSpannedParser.getLastSpan(spannableStringBuilder, aClass);
        // Requires an open marker of aClass left by startTag.
        int j = spannableStringBuilder.getSpanStart(attributeMapHolder);
        spannableStringBuilder.removeSpan(attributeMapHolder);
        // If no text was added since the start marker, the span is dropped rather than set with
        // zero length.
        if (j != i) {
            spannableStringBuilder.setSpan(obj, j, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Returns the attributes captured when the tag opened.
        return attributeMapHolder.map;
    }

    public static void ensureParagraphBreak(SpannableStringBuilder spannableStringBuilder) {
        int i = spannableStringBuilder.length();
        // Makes the text end in at least two newlines, and leaves empty text untouched. Example:
        // "a" becomes "a\n\n", "a\n" becomes "a\n\n", "a\n\n" is unchanged.
        if (i >= 1 && spannableStringBuilder.charAt(i - 1) == '\n') {
            if (i >= 2 && spannableStringBuilder.charAt(i - 2) == '\n') {
                return;
            } else {
                spannableStringBuilder.append("\n");
                return;
            }
        } else {
            if (i != 0) {
                spannableStringBuilder.append("\n\n");
            }
            return;
        }
    }

    public static void startTag(SpannableStringBuilder spannableStringBuilder, Attributes attributes, AttributeMapHolder attributeMapHolder) {
        int i = spannableStringBuilder.length();
        attributeMapHolder.map = new HashMap();
        int j = 0;
        for (int k = attributes.getLength(); j < k; j++) {
            // Keyed by local name, so namespace prefixes are dropped. A repeated name keeps its
            // last value.
            attributeMapHolder.map.put(attributes.getLocalName(j), attributes.getValue(j));
        }

        // A zero-length SPAN_MARK_MARK marker stays at the tag's start while text is appended
        // after it.
        spannableStringBuilder.setSpan(attributeMapHolder, i, i, Spanned.SPAN_MARK_MARK);
    }

}
