/*
 * SAX handler that turns a booking reply into one item holding the request id. The inherited text
 * buffer is cleared at each start tag. getItem is read once parsing ends.
 */
package com.melremex.salonapps.craft.xml;

import com.melremex.salonapps.craft.entities.EnBookingItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the reply to a booking request, for example
 * {@code <booking><requestid>12</requestid></booking>}. No request id means no item.
 */
public class BookingItemHandler extends TextCollectingHandler {

    private EnBookingItem item = null;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        text = new StringBuilder();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // A blank or whitespace-only requestid leaves item null, so the caller gets null when no
        // usable id came back.
        if (qName.equalsIgnoreCase("requestid") && text.toString().trim().length() > 0) {
            item = new EnBookingItem();
            item.setRequestId(text.toString().trim());
        }
    }

    public EnBookingItem getItem() {
        return item;
    }
}
