/*
 * Acts as the HTML parser's tag handler, turning img, blockquote, a and videotag tags into spans
 * on the editable output. Images go through appendImage, which lays them out as rows of three
 * inline thumbnails and gathers each run into a shared grid span; emoticons become
 * single-character spans. Opening blockquote, a and videotag tags push a marker span, and the
 * matching closing tag replaces that marker with the real span, so each close must follow its
 * open. Thumbnail size is derived once in the constructor, and two static placeholder bitmaps are
 * decoded lazily and shared by every instance.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.aliyun.pwmob.PwmobApp;
import com.aliyun.pwmob.module.ui.HyperTextView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.HashMap;

import org.xml.sax.Attributes;

import unnamed.BitmapUtils;
import unnamed.BlockquoteMarker;
import unnamed.ClickableImageSpan;
import unnamed.DeviceUtil;
import unnamed.DrawableLineSpan;
import unnamed.HtmlParser;
import unnamed.ImageItem;
import unnamed.ImageSource;
import unnamed.LoadRequest;
import unnamed.TagHandler;

public class HyperTextRenderer implements TagHandler {

    /**
     * Decoded and scaled with the size of the first call; later calls get this same bitmap
     * whatever size they pass.
     */
    private static Bitmap defaultImageBitmap;

    private static Bitmap linkImageBitmap;

    /**
     * The package-private fields below are read by the spans this renderer creates.
     */
    HyperTextView textView;

    Context context;
    int imageWidth;
    int imageHeight;
    float padding;
    ImageClickListener imageClickListener;
    LoadRequest imageConfig;

    /**
     * Handed to each image span through setParagraphBreak when that span loads.
     */
    boolean paragraphBreak = true;
    /**
     * Grid span for the current run of images, replaced when an image follows non-image text and
     * set as the tag of each image span in the run. It is only assigned while imageMode is true.
     */
    private ViewMoreSpan gridSpan;
    /**
     * When false, no grid span is created, image spans carry no tag, and images after the sixth in
     * a run append nothing.
     */
    private boolean imageMode = true;
    private float availWidth;

    public HyperTextRenderer(Context context, HyperTextView textView, float availWidth,
            float padding) {
        // Both paragraphBreak and imageMode default to true.
        this(context, textView, availWidth, padding, true, true);
    }

    public HyperTextRenderer(Context context, HyperTextView textView, float availWidth,
            float padding, boolean paragraphBreak, boolean imageMode) {
        this.context = context;
        this.textView = textView;
        // One load request is shared by every thumbnail load this renderer starts, with a single
        // retry.
        imageConfig = new LoadRequest();
        imageConfig.setSource(ImageSource.FIRST);
        imageConfig.setRetries(1);
        this.paragraphBreak = paragraphBreak;
        this.imageMode = imageMode;
        this.availWidth = availWidth;
        this.padding = padding;
        // Three thumbnails per row with four paddings subtracted: availWidth 320 and padding 8
        // give (320 - 32) / 3 = 96 dp wide and 96 * 0.75 = 72 dp high, before conversion to
        // pixels.
        imageWidth = DeviceUtil.dpToPx((availWidth - padding * 4) / 3);
        imageHeight = DeviceUtil.dpToPx(((availWidth - padding * 4) / 3) * 0.75f);
    }

    public static Bitmap getDefaultImage(int width, int height) {
        if (defaultImageBitmap == null) {
            defaultImageBitmap = BitmapFactory.decodeResource(PwmobApp.getInstance().getResources(),
                    R.drawable.thread_info_default_image);
            defaultImageBitmap = BitmapUtils.resizeBitmap(defaultImageBitmap, width, height);
        }
        return defaultImageBitmap;
    }

    public static Bitmap getLinkImage(int width, int height) {
        if (linkImageBitmap == null) {
            linkImageBitmap = BitmapFactory.decodeResource(PwmobApp.getInstance().getResources(),
                    R.drawable.thumb_other_link);
            linkImageBitmap = BitmapUtils.resizeBitmap(linkImageBitmap, width, height);
        }
        return linkImageBitmap;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void appendEmoticon(String attrPath, Editable text) {
        // Taken before the append so the span covers exactly the one placeholder character.
        int start = text.length();

        text.append('\uFFFB');

        text.setSpan(new EmoticonImageSpan(this, attrPath), start, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Layout depends on how output ends. At most two rows of three images are shown. The seventh
     * adds one U+FFFD carrying the grid span, and later images are only recorded in that span.
     * Every image joins the image list; only links also join the link list.
     */
    public void appendImage(String src, Editable output, String url, boolean isLink) {
        // Offset of the first character this call appends; it moves by one when a newline is
        // inserted first.
        int start = output.length();
        // The tail of the text tells the state: a trailing U+FFFD means the grid marker is already
        // present, six U+FFFC split by a newline mean two full rows, and other endings decide
        // whether a new row starts.
        String txt = output.toString();
        ImageItem imageItem = new ImageItem(src, url, isLink);
        // Eighth image onward: nothing is appended, the item is only recorded in the existing grid
        // span.
        if (txt.endsWith("\uFFFD")) {
            if (isLink) {
                gridSpan.addLinkItem(imageItem);
            }
            gridSpan.addImageItem(imageItem);
        } else if (txt.endsWith("\uFFFC\uFFFC\uFFFC\n\uFFFC\uFFFC\uFFFC")) {
            if (imageMode) {
                output.append('\uFFFD');
                if (isLink) {
                    gridSpan.addLinkItem(imageItem);
                }
                // The image list gets a new ImageItem with the same values, while the link list
                // gets imageItem itself.
                gridSpan.addImageItem(new ImageItem(src, url, isLink));
                output.setSpan(gridSpan, start, output.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // True when the output does not end with an image, meaning this image starts a new
            // run, so runs split by text get separate grid spans.
            boolean newLine = !txt.endsWith("\uFFFC");

            if (newLine && imageMode) {
                // Grid width is the screen width in dp less 14, converted to pixels.
                gridSpan = new GridImageSpan(this,
                        DeviceUtil.dpToPx(DeviceUtil.getScreenWidthDp() - 7 * 2), context);
            }

            boolean rowStart = false;

            // A row starts at the beginning of a run or after three images: output ending in
            // "...text" or in three U+FFFC gets a newline, while output ending in one or two
            // U+FFFC continues the row.
            if (newLine || txt.endsWith("\uFFFC\uFFFC\uFFFC")) {
                rowStart = true;
                output.append('\n');
                // Skips past the newline so the image span covers only the U+FFFC.
                start++;
            }
            if (imageMode) {
                if (isLink) {
                    gridSpan.addLinkItem(imageItem);
                }
                gridSpan.addImageItem(new ImageItem(src, url, isLink));
            }
            output.append('\uFFFC');
            // isLink becomes the span's gallery mode, src its source path, and url both its load
            // path and its click target.
            ClickableImageSpan imageSpan = new ImageDrawableSpan(this, url, isLink, src, url);
            // rowStart marks the first image of a row, which ImageDrawableSpan draws without a left
            // offset.
            imageSpan.rowStart = rowStart;
            if (imageMode) {
                // Lets the span's click handler reach the run's linked items.
                imageSpan.setTag(gridSpan);
            }
            output.setSpan(imageSpan, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void onTag(boolean opening, String tag, Editable output, Attributes atts) {

        if (opening) {
            if (tag.equals("img")) {
                // 表情
                if ("1".equals(atts.getValue("smile"))) {
                    appendEmoticon(atts.getValue("src"), output);
                } else if ("1".equals(atts.getValue("netpic"))) {
                    appendImage(atts.getValue("src"), output, null, true);
                } else {
                    // Other images load from "source" and open "src" when tapped.
                    appendImage(atts.getValue("source"), output, atts.getValue("src"), false);
                }
            } else if (tag.equals("blockquote")) {
                HtmlParser.ensureParagraphBreak((SpannableStringBuilder) output);
                HtmlParser.startTag((SpannableStringBuilder) output, atts, new BlockquoteMarker());
            } else if (tag.equals("a")) {
                // The marker keeps the tag's attributes until the closing tag reads them back
                // through replaceSpan.
                HtmlParser.startTag((SpannableStringBuilder) output, atts, new LinkMarker());
            } else if ("videotag".equals(tag)) {
                HtmlParser.startTag((SpannableStringBuilder) output, atts, new VideoTagMarker());
            }
        } else {
            if (tag.equals("blockquote")) {
                Resources res = context.getResources();
                // The quote frame is built from four drawables: background, top, middle and
                // bottom.
                DrawableLineSpan quoteSpan = new DrawableLineSpan(res.getDrawable(R.drawable.trans_bg),
                        res.getDrawable(R.drawable.quote_top),
                        res.getDrawable(R.drawable.quote_middle),
                        res.getDrawable(R.drawable.quote_bottom));
                HtmlParser.ensureParagraphBreak((SpannableStringBuilder) output);
                HtmlParser.replaceSpan((SpannableStringBuilder) output, BlockquoteMarker.class,
                        quoteSpan);
            } else if (tag.equals("a")) {
                LinkClickableSpan span = new LinkClickableSpan(context);
                // replaceSpan returns the attributes captured by the LinkMarker at the opening
                // tag; href becomes the span's URL and name goes to parseLink.
                HashMap properties = HtmlParser.replaceSpan((SpannableStringBuilder) output,
                        LinkMarker.class, span);
                span.setUrl((String) properties.get("href"));
                span.parseLink((String) properties.get("name"));
            } else if ("videotag".equals(tag)) {
                // Video tags get a span that does nothing on tap and is drawn in the link colour.
                VideoTagSpan span = new VideoTagSpan();
                HtmlParser.replaceSpan((SpannableStringBuilder) output, VideoTagMarker.class, span);
            }
        }
    }

}
