/*
 * Converts HTML text to a Spanned by configuring a TagSoup parser with the shared schema and
 * handing it, with the forbidden tags, tag and span callbacks and patterns, to HtmlSpannedParser.
 * The shorter fromHtml forms pass null for every option they omit. startTag and replaceSpan work
 * as a pair: startTag drops an attribute-carrying marker where a tag opens, and replaceSpan later
 * swaps that marker for the real style over the text written since.
 */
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

    public static Spanned fromHtml(String source) {
        return fromHtml(source, null, null);
    }

    public static Spanned fromHtml(String source, String[] forbidTags, TagHandler tagHandler) {
        return fromHtml(source, forbidTags, tagHandler, null, null);
    }

    public static Spanned fromHtml(String source, String[] forbidTags, TagHandler tagHandler, String[] patternStrings, SpanHandler spanHandler) {
        Parser reader = new Parser();
        try {
            // The schema property must be set before parsing; the SAX configuration exceptions are
            // checked, so they are rethrown unchecked.
            reader.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", HtmlConfig.config);
        } catch (SAXNotRecognizedException e) {
            throw new RuntimeException(e);
        } catch (SAXNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return new HtmlSpannedParser(source, forbidTags, tagHandler, reader, patternStrings, spanHandler).toSpanned();
    }

    public static HashMap replaceSpan(SpannableStringBuilder text, Class kind, Object style) {
        int end = text.length();
        // The cast requires kind to be AttributeMapHolder or a subclass.
        AttributeMapHolder attributeMapHolder = (AttributeMapHolder)
                HtmlSpannedParser.getLastSpan(text, kind);
        // Requires an open marker of kind left by startTag.
        int start = text.getSpanStart(attributeMapHolder);
        text.removeSpan(attributeMapHolder);
        // If no text was added since the start marker, the span is dropped rather than set with
        // zero length.
        if (start != end) {
            // Example: a marker at 5 and a text length of 12 give the style the range 5 to 12,
            // excluding text later inserted at either edge.
            text.setSpan(style, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Hands back the attributes stored when the tag opened.
        return attributeMapHolder.map;
    }

    public static void ensureParagraphBreak(SpannableStringBuilder text) {
        // Ends the text with a blank line: "abc" gets two newlines, "abc\n" gets one, and text
        // that is empty or already ends in two newlines is left alone.
        int len = text.length();
        if (len >= 1 && text.charAt(len - 1) == '\n') {
            if (len >= 2 && text.charAt(len - 2) == '\n') {
                return;
            } else {
                text.append("\n");
                return;
            }
        } else {
            if (len != 0) {
                text.append("\n\n");
            }
            return;
        }
    }

    public static void startTag(SpannableStringBuilder text, Attributes attributes, AttributeMapHolder attributeMapHolder) {
        int len = text.length();
        // A new map per tag, keyed by local attribute name; a repeated name keeps its last value.
        attributeMapHolder.map = new HashMap();
        int i = 0;
        for (int count = attributes.getLength(); i < count; i++) {
            attributeMapHolder.map.put(attributes.getLocalName(i), attributes.getValue(i));
        }

        // A zero-length SPAN_MARK_MARK marker stays at the tag's start while text is appended
        // after it.
        text.setSpan(attributeMapHolder, len, len, Spanned.SPAN_MARK_MARK);
    }

}
