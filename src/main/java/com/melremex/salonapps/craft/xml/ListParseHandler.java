/*
 * SAX handler that builds appointment items from request elements. A request start tag opens a new
 * item, and the end tags of its children fill fields from the trimmed text. The request end tag
 * appends the item to the list that getList returns, keeping document order.
 */
package com.melremex.salonapps.craft.xml;

import com.melremex.salonapps.craft.entities.EnAppointmentItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the status reply of booking requests: one request element per id, each with requestid,
 * date, time and status, in the order the server lists them.
 */
public class ListParseHandler extends TextCollectingHandler {

    private final List list = new ArrayList();
    private EnAppointmentItem current = null;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Clearing the buffer at every start tag means each field reads only its own text, not
        // text left over from earlier siblings.
        text = new StringBuilder();
        if (qName.equalsIgnoreCase("request")) {
            current = new EnAppointmentItem();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String value = text.toString().trim();
        // Tags outside a request, such as the root or a stray requestid, are skipped because no
        // item is open.
        if (current == null) {
            return;
        }
        if (qName.equalsIgnoreCase("requestid")) {
            current.setRequestId(value);
        } else if (qName.equalsIgnoreCase("date")) {
            current.setDate(value);
        } else if (qName.equalsIgnoreCase("time")) {
            current.setTime(value);
        } else if (qName.equalsIgnoreCase("status")) {
            current.setStatus(value);
        } else if (qName.equalsIgnoreCase("request")) {
            list.add(current);
            current = null;
        }
    }

    public List getList() {
        return list;
    }
}
