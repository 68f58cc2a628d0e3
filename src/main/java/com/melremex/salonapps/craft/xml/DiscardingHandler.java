package com.melremex.salonapps.craft.xml;

import com.melremex.salonapps.craft.entities.NetMasterDataInstance;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Drives a {@link MasterDataHandler} from SAX events so a master data reply fills a fresh
 * {@link NetMasterDataInstance}; nothing is returned to the caller.
 */
public class DiscardingHandler extends TextCollectingHandler {

    private final MasterDataHandler handler = new MasterDataHandler();

    @Override
    public void startDocument() throws SAXException {
        text = new StringBuilder();
        handler.onStart();
        handler.masterData = NetMasterDataInstance.getMasterDataInstanceToParse();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        text = new StringBuilder();
        handler.onStartElement(qName);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        handler.onText(text.toString());
        handler.onEndElement(qName);
        text = new StringBuilder();
    }
}
