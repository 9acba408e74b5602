package unnamed;

class HtmlConfig {

    /**
     * One schema instance is shared by every parse.
     */
    static final ParserSchema config = new ParserSchema();

    private HtmlConfig() {
    }

}
