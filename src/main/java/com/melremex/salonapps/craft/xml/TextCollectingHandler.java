/*
 * SAX handler base that appends each character chunk to text; a subclass must create text before
 * parsing starts.
 */
package com.melremex.salonapps.craft.xml;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class TextCollectingHandler extends DefaultHandler {

    protected StringBuilder text;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        text.append(ch, start, length);
    }
}
