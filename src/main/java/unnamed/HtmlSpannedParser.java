package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ParagraphStyle;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * SAX handler that turns HTML into a Spanned. A start tag puts a zero-width mark at the current
 * end of rawHTML. The matching end tag swaps the last mark of that kind for the real style span,
 * running from the mark to the current end.
 */
class HtmlSpannedParser implements ContentHandler {

	// Holds a string until it's been HTML-processed into a Spanned
	private String rawText;
	// ContentHandler callbacks write the processed HTML markup into this
	private SpannableStringBuilder rawHTML;
	// SAX XML reader
	private XMLReader reader;
	// callback handler for processing HTML tags
	private TagHandler tagHandler;
	// list of HTML tags that we pass to the callback handler for processing
	private List handledTags;
	// list of regex patterns with associated markup tags
	private String[] patternStrings;
	/**
	 * Compiled from patternStrings in the constructor, index for index. Stays null when no
	 * patterns are given.
	 */
	private Pattern[] patterns;
	private SpanHandler matchListener;

	/**
	 * Relative text sizes for the heading levels h1 to h6.
	 */
	private final static float[] HEADING_SCALES = { 1.5f, 1.4f, 1.3f, 1.2f,
			1.1f, 1f };

	/**
	 * Creates a parser for an input string, with optional handled tags and
	 * regex patterns.
	 */
	public HtmlSpannedParser(String rawString, String[] handledTags,
			TagHandler tagHandler, Parser reader, String[] patterns,
			SpanHandler matchListener) {
		rawText = rawString;
		rawHTML = new SpannableStringBuilder();
		this.tagHandler = tagHandler;
		this.reader = reader;
		// A null tag list becomes an empty list, so later contains() checks need no null guard.
		if (handledTags == null)
			this.handledTags = new ArrayList();
		else
			this.handledTags = Arrays.asList(handledTags);
		this.patternStrings = patterns;
		if (patternStrings != null) {
			this.patterns = new Pattern[patternStrings.length];
			for (int i = 0, l = patternStrings.length; i < l; i++)
				this.patterns[i] = Pattern.compile(patternStrings[i]);
		}
		this.matchListener = matchListener;
	}

	/**
	 * Keys are lowercase, and parseColor lowercases before lookup. Values are 24-bit RGB with no
	 * alpha; endFontSpan adds the alpha.
	 */
	private static HashMap COLOR_TABLE = createColorTable();

	/**
	 * Null returns defaultValue. A leading '-' negates. "0x"/"0X" or '#' means hex, any other
	 * leading '0' means octal, otherwise decimal. Examples: "#FF0000" is 16711680, "010" is 8,
	 * "-0x10" is -16. Digits invalid for the radix throw NumberFormatException.
	 */
	public static final int parseNumber(CharSequence string, int defaultValue) {
		if (string != null) {
			String s = string.toString();
			int l = s.length();
			int sign = 1;
			int value = 0;
			int radix = 10;
			int i = 0;
			if ('-' == s.charAt(i)) {
				sign = -1;
				i++;
			}
			if ('0' == s.charAt(i)) {
				// A lone "0" or "-0" has no following character to inspect, so it returns 0 here.
				if (i == l - 1)
					return 0;
				char ch = s.charAt(i + 1);
				if ('x' == ch || 'X' == ch) {
					radix = 16;
					i += 2;
				} else {
					radix = 8;
					++i;
				}
			} else if ('#' == s.charAt(i)) {
				i++;
				radix = 16;
			}
			value = Integer.parseInt(s.substring(i), radix) * sign;
			return value;
		}
		return defaultValue;
	}

	/**
	 * Returns the last mark of a given span class.
	 */
	public static Object getLastSpan(Spanned text, Class kind) {
		// Returns the final element of getSpans, or null when no span of that kind exists.
		Object[] objs = text.getSpans(0, text.length(), kind);

		if (objs.length == 0) {
			return null;
		} else {
			return objs[objs.length - 1];
		}
	}

	/**
	 * Appends line breaks to the output text if necessary.
	 */
	private static void ensureParagraphBreak(SpannableStringBuilder text) {
		// Leaves the text ending in at least two newlines. "abc" becomes "abc\n\n" and "abc\n"
		// becomes "abc\n\n". Empty text stays empty, so there are no leading blank lines.
		int len = text.length();

		if (len >= 1 && text.charAt(len - 1) == '\n') {
			if (len >= 2 && text.charAt(len - 2) == '\n') {
				// There are already two line breaks at the end of the text, do
				// nothing
			} else {
				// Only one line break, add another
				text.append("\n");
			}
		} else if (len != 0) {
			// Those are the first line breaks in the text but there is already
			// text
			text.append("\n\n");
		}
	}

	/**
	 * Closes the last mark of a given span class.
	 */
	private static void replaceLastSpan(SpannableStringBuilder text,
			Class kind, Object style) {
		// Removes the last mark of kind and applies style from the mark to the current end.
		int len = text.length();

		Object obj = getLastSpan(text, kind);
		int where = text.getSpanStart(obj);

		text.removeSpan(obj);

		// An element with no content, such as <b></b>, leaves no style span.
		if (where != len) {
			text.setSpan(style, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Adds an element mark to the output text for a given span class.
	 */
	private static void markPosition(SpannableStringBuilder text, Object mark) {
		int len = text.length();
		// With SPAN_MARK_MARK, text appended later goes after the mark, so the mark keeps the
		// position where the tag opened.
		text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
	}

	/**
	 * Starts a font mark.
	 */
	private static void startFontSpan(SpannableStringBuilder text,
			Attributes attributes) {
		// Either value is null when the attribute is absent; endFontSpan checks both.
		String color = attributes.getValue("", "color");
		String face = attributes.getValue("", "face");
		int len = text.length();
		text.setSpan(new FontAttributes(color, face), len, len,
				Spannable.SPAN_MARK_MARK);
	}

	/**
	 * Handles the end of an HTML tag.
	 */
	private void handleEndTag(String tagName) {
		// Tags in handledTags take precedence over the built-in tags and are matched
		// case-sensitively. Built-in names ignore case. tagHandler must be non-null whenever
		// handledTags holds the tag.
		if (handledTags.contains(tagName)) {
			tagHandler.onTag(false, tagName, rawHTML, null);
		} else if (tagName.equalsIgnoreCase("br")) {
			appendNewline(rawHTML);
		} else if (tagName.equalsIgnoreCase("p")) {
			ensureParagraphBreak(rawHTML);
		} else if (tagName.equalsIgnoreCase("div")) {
			ensureParagraphBreak(rawHTML);
		} else if (tagName.equalsIgnoreCase("em")) {
			replaceLastSpan(rawHTML, ItalicMarker.class, new StyleSpan(
					Typeface.ITALIC));
		} else if (tagName.equalsIgnoreCase("b")) {
			replaceLastSpan(rawHTML, BoldMarker.class, new StyleSpan(
					Typeface.BOLD));
		} else if (tagName.equalsIgnoreCase("strong")) {
			replaceLastSpan(rawHTML, BoldMarker.class, new StyleSpan(
					Typeface.BOLD));
		} else if (tagName.equalsIgnoreCase("cite")) {
			replaceLastSpan(rawHTML, ItalicMarker.class, new StyleSpan(
					Typeface.ITALIC));
		} else if (tagName.equalsIgnoreCase("dfn")) {
			replaceLastSpan(rawHTML, ItalicMarker.class, new StyleSpan(
					Typeface.ITALIC));
		} else if (tagName.equalsIgnoreCase("i")) {
			replaceLastSpan(rawHTML, ItalicMarker.class, new StyleSpan(
					Typeface.ITALIC));
		} else if (tagName.equalsIgnoreCase("big")) {
			replaceLastSpan(rawHTML, BigMarker.class, new RelativeSizeSpan(
					1.25f));
		} else if (tagName.equalsIgnoreCase("small")) {
			replaceLastSpan(rawHTML, SmallMarker.class, new RelativeSizeSpan(
					0.8f));
		} else if (tagName.equalsIgnoreCase("font")) {
			endFontSpan(rawHTML);
		} else if (tagName.equalsIgnoreCase("blockquote")) {
			ensureParagraphBreak(rawHTML);
			// The break is added before closing, so the quote span covers the trailing newlines;
			// toSpanned later trims one of them.
			replaceLastSpan(rawHTML, BlockquoteMarker.class, new QuoteSpan());
		} else if (tagName.equalsIgnoreCase("tt")) {
			replaceLastSpan(rawHTML, MonospaceMarker.class, new TypefaceSpan(
					"monospace"));
		} else if (tagName.equalsIgnoreCase("a")) {
			endLinkSpan(rawHTML);
		} else if (tagName.equalsIgnoreCase("u")) {
			replaceLastSpan(rawHTML, UnderlineMarker.class,
					new UnderlineSpan());
		} else if (tagName.equalsIgnoreCase("sup")) {
			replaceLastSpan(rawHTML, SuperscriptMarker.class,
					new SuperscriptSpan());
		} else if (tagName.equalsIgnoreCase("sub")) {
			replaceLastSpan(rawHTML, SubscriptMarker.class,
					new SubscriptSpan());
		} else if (tagName.length() == 2
				&& Character.toLowerCase(tagName.charAt(0)) == 'h'
				&& tagName.charAt(1) >= '1' && tagName.charAt(1) <= '6') {
			// The break comes first; endHeadingSpan then trims trailing newlines from the span's
			// own range.
			ensureParagraphBreak(rawHTML);
			endHeadingSpan(rawHTML);
		} else if (tagHandler != null) {
			// Unknown tags go to tagHandler if one is set. Otherwise the tag is dropped and its
			// text kept.
			tagHandler.onTag(false, tagName, rawHTML, null);
		}
	}

	/**
	 * Indicates a start of an HTML tag.
	 */
	private void handleStartTag(String tagName, Attributes attributes) {

		// check to see if the tag is a handled one
		if (handledTags.contains(tagName)) {
			// Same precedence and case-sensitive match as in handleEndTag.
			tagHandler.onTag(true, tagName, rawHTML, attributes);

		} else if (tagName.equalsIgnoreCase("br")) {
			// <br> is handled when the tag ends

		} else if (tagName.equalsIgnoreCase("p")) {
			ensureParagraphBreak(rawHTML);

		} else if (tagName.equalsIgnoreCase("div")) {
			ensureParagraphBreak(rawHTML);

		} else if (tagName.equalsIgnoreCase("em")) {
			markPosition(rawHTML, new ItalicMarker());

		} else if (tagName.equalsIgnoreCase("b")) {
			markPosition(rawHTML, new BoldMarker());

		} else if (tagName.equalsIgnoreCase("strong")) {
			markPosition(rawHTML, new BoldMarker());

		} else if (tagName.equalsIgnoreCase("cite")) {
			markPosition(rawHTML, new ItalicMarker());

		} else if (tagName.equalsIgnoreCase("dfn")) {
			markPosition(rawHTML, new ItalicMarker());

		} else if (tagName.equalsIgnoreCase("i")) {
			markPosition(rawHTML, new ItalicMarker());

		} else if (tagName.equalsIgnoreCase("big")) {
			markPosition(rawHTML, new BigMarker());

		} else if (tagName.equalsIgnoreCase("small")) {
			markPosition(rawHTML, new SmallMarker());

		} else if (tagName.equalsIgnoreCase("font")) {
			startFontSpan(rawHTML, attributes);

		} else if (tagName.equalsIgnoreCase("blockquote")) {
			ensureParagraphBreak(rawHTML);
			markPosition(rawHTML, new BlockquoteMarker());

		} else if (tagName.equalsIgnoreCase("tt")) {
			markPosition(rawHTML, new MonospaceMarker());

		} else if (tagName.equalsIgnoreCase("a")) {
			startLinkSpan(rawHTML, attributes);

		} else if (tagName.equalsIgnoreCase("u")) {
			markPosition(rawHTML, new UnderlineMarker());

		} else if (tagName.equalsIgnoreCase("sup")) {
			markPosition(rawHTML, new SuperscriptMarker());

		} else if (tagName.equalsIgnoreCase("sub")) {
			markPosition(rawHTML, new SubscriptMarker());

		} else if (tagName.length() == 2
				&& Character.toLowerCase(tagName.charAt(0)) == 'h'
				&& tagName.charAt(1) >= '1' && tagName.charAt(1) <= '6') {
			ensureParagraphBreak(rawHTML);
			// The level is zero-based: h1 gives 0 and h6 gives 5, matching the indexes of
			// HEADING_SCALES.
			markPosition(rawHTML, new HeadingLevelMarker(tagName.charAt(1) - '1'));

		} else if (tagHandler != null) {
			tagHandler.onTag(true, tagName, rawHTML, attributes);
		}
	}

	/**
	 * Assumes that the text is a color name or a numeric value, and returns
	 * the appropriate color integer, or -1 if it can't be parsed.
	 */
	private static int parseColor(String colorString) {
		// Color names are looked up ignoring case, then the string is tried as a number. -1 means
		// it could not be parsed.
		Integer i = (Integer) COLOR_TABLE.get(colorString.toLowerCase());
		if (i != null) {
			return i.intValue();
		} else {
			try {
				return parseNumber(colorString, -1);
			} catch (NumberFormatException nfe) {
				return -1;
			}
		}
	}

	private static HashMap createColorTable() {
		HashMap table = new HashMap();

		table.put("aqua", 0x00FFFF);
		table.put("black", 0x000000);
		table.put("blue", 0x0000FF);
		table.put("fuchsia", 0xFF00FF);
		table.put("green", 0x008000);
		table.put("grey", 0x808080);
		table.put("lime", 0x00FF00);
		table.put("maroon", 0x800000);
		table.put("navy", 0x000080);
		table.put("olive", 0x808000);
		table.put("purple", 0x800080);
		table.put("red", 0xFF0000);
		table.put("silver", 0xC0C0C0);
		table.put("teal", 0x008080);
		table.put("white", 0xFFFFFF);
		table.put("yellow", 0xFFFF00);

		return table;
	}

	/**
	 * Appends an NL to the output text.
	 */
	private static void appendNewline(SpannableStringBuilder text) {
		text.append("\n");
	}

	/**
	 * Starts a link mark.
	 */
	private static void startLinkSpan(SpannableStringBuilder text,
			Attributes attributes) {
		String href = attributes.getValue("", "href");
		int len = text.length();
		text.setSpan(new LinkAttributes(href), len, len, Spannable.SPAN_MARK_MARK);
	}

	/**
	 * Closes a font mark.
	 */
	private static void endFontSpan(SpannableStringBuilder text) {
		int len = text.length();
		Object obj = getLastSpan(text, FontAttributes.class);
		int where = text.getSpanStart(obj);

		text.removeSpan(obj);

		if (where != len) {
			FontAttributes attrs = (FontAttributes) obj;

			if (!TextUtils.isEmpty(attrs.color)) {
				// An "@" prefix names a color resource in the android system package. An unknown
				// name (identifier 0) adds no span.
				if (attrs.color.startsWith("@")) {
					Resources res = Resources.getSystem();
					String name = attrs.color.substring(1);
					int colorRes = res.getIdentifier(name, "color", "android");
					if (colorRes != 0) {
						ColorStateList colors = res
								.getColorStateList(colorRes);
						text.setSpan(new TextAppearanceSpan(null, 0, 0, colors,
								null), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				} else {
					int c = parseColor(attrs.color);
					if (c != -1) {
						// Table and hex values carry no alpha; OR-ing 0xFF000000 makes them
						// opaque, e.g. 0x800000 becomes 0xFF800000.
						text.setSpan(new ForegroundColorSpan(c | 0xFF000000), where, len,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}

			// The face is applied whether or not a color was given.
			if (attrs.face != null) {
				text.setSpan(new TypefaceSpan(attrs.face), where, len,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * Closes a link mark.
	 */
	private static void endLinkSpan(SpannableStringBuilder text) {
		int len = text.length();
		Object obj = getLastSpan(text, LinkAttributes.class);
		int where = text.getSpanStart(obj);

		text.removeSpan(obj);

		if (where != len) {
			LinkAttributes attrs = (LinkAttributes) obj;

			if (attrs.href != null) {
				text.setSpan(new URLSpan(attrs.href), where, len,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * Closes the last heading mark with a relative size from HEADING_SCALES plus bold.
	 */
	private static void endHeadingSpan(SpannableStringBuilder text) {
		int len = text.length();
		Object obj = getLastSpan(text, HeadingLevelMarker.class);
		int where = text.getSpanStart(obj);

		text.removeSpan(obj);

		// remove any trailing line breaks
		while (len > where && text.charAt(len - 1) == '\n')
			len--;

		// set span from beginning of the heading to the end of its text
		if (where != len) {
			HeadingLevelMarker headingMarker = (HeadingLevelMarker) obj;
			text.setSpan(
					new RelativeSizeSpan(HEADING_SCALES[headingMarker.level]),
					where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(new StyleSpan(Typeface.BOLD), where, len,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Parses the whole input and wraps IO and SAX errors as RuntimeException. rawHTML accumulates,
	 * so a second call appends the document again.
	 */
	public Spanned toSpanned() {

		// set the content handling to this class
		reader.setContentHandler(this);
		// parse the input and handle it's contents
		try {
			InputSource input = new InputSource(new StringReader(rawText));
			reader.parse(input);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (SAXException e) {
			throw new RuntimeException(e);
		}

		// Each ParagraphStyle span loses one newline of a trailing pair and is reset as
		// SPAN_PARAGRAPH. For example, a span over "quote\n\n" at [0,7) becomes [0,6).
		Object[] paras = rawHTML.getSpans(0, rawHTML.length(),
				ParagraphStyle.class);
		for (int i = 0; i < paras.length; i++) {
			int para_start = rawHTML.getSpanStart(paras[i]);
			int para_end = rawHTML.getSpanEnd(paras[i]);

			// Strip the trailing newline off of the span. This is because
			// we don't want extra blank lines at the end of paragraphs.
			// The "para_end - 2 >= 0" check is to make sure we don't read
			// before the beginning of the text
			if (para_end - 2 >= 0
					&& rawHTML.charAt(para_end - 1) == '\n'
					&& rawHTML.charAt(para_end - 2) == '\n') {
				para_end--;
			}

			if (para_end == para_start) {
				// Paragraphs that are now zero-length are removed altogether to
				// avoid a blank line
				rawHTML.removeSpan(paras[i]);
			} else {
				rawHTML.setSpan(paras[i], para_start, para_end,
						Spannable.SPAN_PARAGRAPH);
			}
		}

		return rawHTML;
	}

	/**
	 * SAX may deliver one text node across several calls, and each call is matched separately. A
	 * match split between chunks is not reported.
	 */
	public void characters(char[] ch, int start, int length) {
		String raw = new String(ch, start, length);
		String clean = raw.replaceAll("&nbsp;", " "); // hack to avoid NBSP
														// whitespace
		rawHTML.append(clean);

		if (patternStrings != null) {
			for (int index = 0, plength = patterns.length; index < plength; index++) {
				Matcher matcher = patterns[index].matcher(clean);
				String whole;
				while (matcher.find()) {
					whole = matcher.group();
					// The reported offsets are positions in rawHTML, where clean was appended.
					// matchListener must be non-null whenever patterns are given.
					matchListener.onSpan(whole, matcher.start() + rawHTML.length() - clean.length(),
							matcher.end() + rawHTML.length() - clean.length(), patternStrings[index],
							rawHTML);
				}
			}
		}
	}

	// ContentHandler overrides -- most are ignored
	public void endDocument() { // ignored
	}

	public void endElement(String uri, String localName, String qName) {
		// Dispatches by localName, not qName.
		handleEndTag(localName);
	}

	public void endPrefixMapping(String prefix) { // ignored
	}

	public void ignorableWhitespace(char[] ch, int start, int length) { // ignored
	}

	public void processingInstruction(String target, String data) { // ignored
	}

	public void setDocumentLocator(Locator locator) { // ignored
	}

	public void skippedEntity(String name) { // ignored
	}

	public void startDocument() { // ignored
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		handleStartTag(localName, attributes);
	}

	public void startPrefixMapping(String prefix, String uri) { // ignored
	}
}
