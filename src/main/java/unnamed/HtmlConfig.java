/*
 * Holds one TagSoup HTMLSchema that every HtmlParser.fromHtml call installs on its parser; the
 * class can't be instantiated.
 */
package unnamed;

import org.ccil.cowan.tagsoup.HTMLSchema;

class HtmlConfig {

    static final HTMLSchema config = new HTMLSchema();

    private HtmlConfig() {
    }

}
