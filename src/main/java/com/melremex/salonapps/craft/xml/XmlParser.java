/*
 * Parses XML strings through a SAX reader with external general and parameter entities switched
 * off where the parser supports it, sending events to a TextCollectingHandler chosen by each
 * public method. parseInto builds a reader, wraps the string as UTF-8 bytes and runs the parse,
 * logging any failure instead of throwing. parseBookingItem and parseList therefore return
 * whatever their handler holds afterwards, and null input returns at once without parsing.
 */
package com.melremex.salonapps.craft.xml;

import com.melremex.salonapps.craft.entities.EnBookingItem;
import com.melremex.salonapps.craft.utilities.AppLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlParser {
    public static final XmlParser INSTANCE = new XmlParser();

    /**
     * A new factory, parser and reader are built for every parse, so no reader is shared between
     * calls.
     */
    private XMLReader createReader() throws ParserConfigurationException, SAXException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser = factory.newSAXParser();
        XMLReader reader = parser.getXMLReader();
        // External entities are never resolved
        disableFeature(reader, "http://xml.org/sax/features/external-general-entities");
        disableFeature(reader, "http://xml.org/sax/features/external-parameter-entities");
        return reader;
    }

    private void disableFeature(XMLReader reader, String feature) {
        try {
            reader.setFeature(feature, false);
        } catch (SAXException e) {
            // Feature not supported by this parser
        }
    }

    private void parseInto(String xml, TextCollectingHandler handler) {
        try {
            XMLReader reader = createReader();
            InputSource source = toInputSource(xml);
            reader.setContentHandler(handler);
            reader.parse(source);
        } catch (ParserConfigurationException e) {
            AppLog.logError(e.getMessage());
        } catch (SAXException e) {
            AppLog.logError(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            AppLog.logError(e.getMessage());
        } catch (IOException e) {
            AppLog.logError(e.getMessage());
        }
    }

    private InputSource toInputSource(String xml) {
        InputStream stream = null;
        try {
            stream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            return new InputSource(stream);
        } catch (UnsupportedEncodingException e) {
            AppLog.logError(e.getMessage());
            // This should not happen as UTF-8 is always supported
            throw new AssertionError();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    AppLog.logError(e.getMessage());
                }
            }
        }
    }

    public void parse(String xml) {
        // Null input returns without building a reader.
        if (xml == null) return;
        parseInto(xml, new DiscardingHandler());
    }

    public EnBookingItem parseBookingItem(String xml) {
        if (xml == null) return null;
        BookingItemHandler handler = new BookingItemHandler();
        parseInto(xml, handler);
        // The handler's item is returned even after a logged failure.
        return handler.getItem();
    }

    public List parseList(String xml) {
        // Null input yields null rather than an empty list.
        if (xml == null) return null;
        ListParseHandler handler = new ListParseHandler();
        parseInto(xml, handler);
        return handler.getList();
    }
}
